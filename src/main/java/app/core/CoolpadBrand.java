/*
 * Brand value whose shared INSTANCE is built from a name and an alias. Equality checks only the
 * class, so any two instances are equal and share one constant hash code.
 */
package app.core;

public final class CoolpadBrand extends Brand implements BrandMarker {
    public static final CoolpadBrand INSTANCE = new CoolpadBrand("coolpad", "yulong");

    public CoolpadBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof CoolpadBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -706775105;
    }

    @Override
    public final String toString() {
        return "Coolpad";
    }
}
