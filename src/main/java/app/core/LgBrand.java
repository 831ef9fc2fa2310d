/*
 * Brand value built from a name and an alias and exposed as INSTANCE. Its equals tests only the
 * class, so every instance compares equal and hashes to one constant.
 */
package app.core;

public final class LgBrand extends Brand implements BrandMarker {
    public static final LgBrand INSTANCE = new LgBrand("lg", "lge");

    public LgBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof LgBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 694258982;
    }

    @Override
    public final String toString() {
        return "LG";
    }
}
