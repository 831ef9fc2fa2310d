package coroutines;

/**
 * Small string builders for keys, log lines and query parameters.
 */
public abstract class CoroutineExceptions {
    /**
     * A builder starting with text, for the caller to append more.
     */
    public static StringBuilder builder(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    /**
     * Appends value and unit to sb and returns the whole text, e.g. 12 and " ms" give "12 ms".
     */
    public static String build(StringBuilder sb, long value, String unit) {
        sb.append(value);
        sb.append(unit);
        return sb.toString();
    }

    /**
     * prefix + id, e.g. "apply_friend_" and 42 give "apply_friend_42".
     */
    public static String buildKey(long id, String prefix) {
        return prefix + id;
    }

    /**
     * firstName + first + secondName + second, e.g. (9, 6, "&gsvn=", "&gsfn=") gives
     * "&gsvn=9&gsfn=6".
     */
    public static String formatPair(int first, int second, String firstName, String secondName) {
        return firstName + first + secondName + second;
    }
}
