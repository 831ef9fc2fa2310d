package app.flow;

import app.util.CastErrors;

import java.util.Iterator;

/**
 * String building and the per-field steps of generated hashCode methods, where each step adds the
 * field's hash to the running result and multiplies by the multiplier (31).
 */
public abstract class StringUtils {
    /**
     * (hash + Long.hashCode(value)) * multiplier.
     */
    public static int combineHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * (hash + value.hashCode()) * multiplier; a null string adds 0.
     */
    public static int hashString(int hash, int multiplier, String value) {
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }

    /**
     * (hash + Boolean.hashCode(value)) * multiplier: true adds 1231, false 1237.
     */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends both strings to sb and returns the whole text, e.g. "[" + "::1" + "]".
     */
    public static String appendAll(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * The error for an entry that cannot be handled: takes the iterator's next entry and returns
     * (does not throw) the error for it, for the caller to throw.
     */
    public static ClassCastException unexpectedItem(Iterator iterator) {
        return CastErrors.fromIterator(iterator);
    }
}
