package gl.egl;

/**
 * Helpers for enums kept as ints (value = ordinal + 1, 0 = none) and the string builders of their
 * holders' toString and error messages.
 */
public abstract class BitUtil {
    /**
     * The values of an int-kept enum with count constants: {1, 2, ..., count}, so index i of the
     * array is the constant with ordinal i.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * The ordinal of an int-kept enum value, for indexing per-constant tables: 1 gives 0.
     */
    public static int toIndex(int value) {
        return value - 1;
    }

    /**
     * The single-bit flag of a POI tag type kept as an int: the constant with ordinal n sets bit n,
     * so 1 gives 1 and 2 gives 2 (3 would give 4).
     */
    public static int poiTagType(int value) {
        return 1 << toIndex(value);
    }

    /**
     * Starts "prefix" + first + middle + second + suffix, e.g. ("Click(index=", ", x=", ", y=")
     * with 1 and 2 gives "Click(index=1, x=2, y=", for endToString to finish.
     */
    public static StringBuilder startToString(int first, int second, String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    /**
     * Appends the last value and the closing text, and returns the whole string.
     */
    public static String endToString(int value, String end, StringBuilder sb) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /**
     * prefix + value + suffix, e.g. "Could not convert " + 7 + " to State".
     */
    public static String formatMessage(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
