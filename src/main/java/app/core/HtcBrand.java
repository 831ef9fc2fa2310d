/*
 * Brand value built from a single name and exposed as INSTANCE. Its equals checks only the class,
 * so all instances compare equal and share a fixed hash.
 */
package app.core;

public final class HtcBrand extends Brand {
    public static final HtcBrand INSTANCE = new HtcBrand("htc");

    public HtcBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof HtcBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 47189612;
    }

    @Override
    public final String toString() {
        return "Htc";
    }
}
