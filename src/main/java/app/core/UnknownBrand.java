/*
 * Brand value built from a single name and exposed as INSTANCE. Equality compares only the class,
 * so all instances are equal and share one constant hash code.
 */
package app.core;

public final class UnknownBrand extends Brand {
    public static final UnknownBrand INSTANCE = new UnknownBrand("undefined");

    public UnknownBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof UnknownBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1943841953;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
