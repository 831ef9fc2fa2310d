package httputil;

import app.net.MapAdapter;

import java.util.ArrayList;

/**
 * Checks and appends of a header builder whose target is its list of alternating names and values
 * (OkHttp's header rules: a name is non-empty printable ASCII without spaces, a value is printable
 * ASCII or tab).
 */
public final class ProviderClient {
    private ProviderClient() {
    }

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char 0x%02x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException(String.format(
                        "Unexpected char 0x%02x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /** Appends name and the trimmed value without checks. */
    public static void addLenient(MapAdapter builder, String name, String value) {
        ArrayList list = (ArrayList) builder.target;
        list.add(name);
        list.add(value.trim());
    }
}
