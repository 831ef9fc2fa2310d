/*
 * Brand value built from a single name and exposed as INSTANCE. Equality checks only the class, so
 * all instances are equal and share one constant hash.
 */
package app.core;

public final class SonyBrand extends Brand {
    public static final SonyBrand INSTANCE = new SonyBrand("sony");

    public SonyBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SonyBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1463201330;
    }

    @Override
    public final String toString() {
        return "Sony";
    }
}
