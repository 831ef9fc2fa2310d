package app.util;

public abstract class StringConcat {
    /**
     * first + second, e.g. a message prefix and its detail.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
