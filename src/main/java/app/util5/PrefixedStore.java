/*
 * Reads and writes string preferences in the shared PrefsHolder store, but only when running in
 * the main process, and joins values with a separator. The keyPrefix field does double duty:
 * getLong prefixes keys with it through buildKey, while appendWithSeparator uses it as the
 * separator between joined items. The static getString and putString2 use keys exactly as given.
 */
package app.util5;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.context.ContextProvider;
import app.flow.StringUtils;

import com.umeng.commonsdk.utils.UMUtils;

import java.io.IOException;
import java.util.Iterator;

public final class PrefixedStore {
    /**
     * Set once by either constructor; the no-argument constructor always yields "AZX_".
     */
    public final String keyPrefix;

    public PrefixedStore(String keyPrefix) {
        if (keyPrefix == null) {
            throw new NullPointerException();
        } else {
            this.keyPrefix = keyPrefix;
        }
    }

    /**
     * Returns value, the caller's default, outside the main process or when any exception is
     * thrown, so callers never see a failure.
     */
    public static String getString(String key, String value) {
        String result = value;
        try {
            if (UMUtils.isMainProgress(ContextProvider.getContext())) {
                SharedPreferences prefs = PrefsHolder.getInstance().prefs;
                result = prefs.getString(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void putString2(String key, String value) {
        try {
            if (UMUtils.isMainProgress(ContextProvider.getContext())) {
                PrefsHolder holder = PrefsHolder.getInstance();
                // Empty or null keys are dropped silently; apply() writes asynchronously.
                if (!TextUtils.isEmpty(key)) {
                    holder.prefs.edit().putString(key, value).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: keyPrefix "," with items a, b, c yields "a,b,c". An empty iterator leaves builder
     * unchanged, and a null item throws NullPointerException after the earlier items are already
     * appended.
     */
    public final void appendWithSeparator(StringBuilder builder, Iterator<?> iterator) {
        try {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (next == null) {
                    throw new NullPointerException();
                }

                ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append(keyPrefix);
                    next = iterator.next();
                    if (next == null) {
                        throw new NullPointerException();
                    }

                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }

        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this checked exception from
            // the Appendable interface is rethrown unchecked.
            throw new AssertionError(e);
        }
    }

    public long getLong(String key) {
        String fullKey = this.buildKey(key);
        // The default "0" means a missing key, a non-main process or a failed read all parse to 0;
        // a stored non-numeric string also ends as 0 through the ignored exception.
        String string = getString(fullKey, String.valueOf(0L));
        long value = 0L;
        try {
            value = Long.parseLong(string);
        } catch (Exception ignored) {
        }
        return value;
    }

    public String buildKey(final String key) {
        return StringUtils.appendAll(new StringBuilder(), this.keyPrefix, key);
    }

    public PrefixedStore() {
        // TextUtils.isEmpty("AZX") is false, so this always picks "AZX_".
        this.keyPrefix = TextUtils.isEmpty("AZX") ? "AZX" : "AZX_";
    }
}
