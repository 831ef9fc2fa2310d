/*
 * Holds five text fields of a command, writes them to JSON under the keys "0" to "4", and bases
 * equality and hashing on url, summary and tag only, so two items that differ only in title or
 * author are equal and hash alike.
 */
package model;

import app.errors.ErrorHolder;

import org.json.JSONObject;

public final class CommandData {
    public String title;

    public String tag;

    public String author;

    public String url;

    public String summary;

    public static String toJson(CommandData data) {
        JSONObject obj = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so null fields are absent from the
            // output; a null data argument throws inside the try and yields "{}".
            obj.put("0", data.title);
            obj.put("1", data.author);
            obj.put("2", data.url);
            obj.put("3", data.summary);
            obj.put("4", data.tag);
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
        return obj.toString();
    }

    // Only url, summary and tag take part in equality.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        try {
            if (!(getClass() == obj.getClass())) {
                return false;
            }
            CommandData other = (CommandData) obj;
            // Each field compares null-safely: two nulls match, while null against non-null does
            // not.
            if (url == null) {
                if (other.url != null) {
                    return false;
                }
            } else if (!url.equals(other.url)) {
                return false;
            }
            if (summary == null) {
                if (other.summary != null) {
                    return false;
                }
            } else if (!summary.equals(other.summary)) {
                return false;
            }
            if (tag == null) {
                if (other.tag != null) {
                    return false;
                }
            } else if (!tag.equals(other.tag)) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        try {
            // Uses the same three fields as equals, with multiplier 31 and null counted as 0; with
            // all three null the result is (31*31)*31 = 29791.
            return (((((url == null ? 0 : url.hashCode()) + 31) * 31) 
                    + (summary == null ? 0 : summary.hashCode())) * 31) 
                    + (tag == null ? 0 : tag.hashCode());
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
            return 0;
        }
    }
}
