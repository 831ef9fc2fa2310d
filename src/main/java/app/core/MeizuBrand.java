/*
 * Brand value built from a single name, shared as MEIZU. Equality checks only the class, so all
 * instances are equal and share one constant hash code.
 */
package app.core;

public final class MeizuBrand extends Brand {
    public static final MeizuBrand MEIZU = new MeizuBrand("meizu");

    public MeizuBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof MeizuBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1891242719;
    }

    @Override
    public final String toString() {
        return "Meizu";
    }
}
