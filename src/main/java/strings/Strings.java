package strings;

/**
 * Small string builders for messages and toString methods, one step of generated hashCode methods,
 * and a linear interpolation.
 */
public abstract class Strings {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A builder holding first + second, for the caller to append more.
     */
    public static StringBuilder builder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /**
     * prefix + value + separator in a builder, e.g. ("MapChatBean(id=", ", lat=") with 7 gives
     * "MapChatBean(id=7, lat=" for the caller to finish.
     */
    public static StringBuilder j(long value, String prefix, String separator) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(separator);
        return sb;
    }

    /**
     * Appends the four strings to sb in order and returns sb.
     */
    public static StringBuilder appendPath(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }

    /**
     * (Integer.hashCode(value) + hash) * multiplier, the step of a generated hashCode for an int
     * field.
     */
    public static int combineHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * (to - from) * fraction + base; with base = from this runs from "from" at fraction 0 to "to"
     * at fraction 1.
     */
    public static float lerp(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
