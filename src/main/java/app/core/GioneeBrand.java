/*
 * Brand value built from a name and an alias and exposed as INSTANCE. Equality depends only on the
 * class, so every instance equals every other and hashes to one constant.
 */
package app.core;

public final class GioneeBrand extends Brand implements BrandMarker {
    public static final GioneeBrand INSTANCE = new GioneeBrand("gionee", "amigo");

    public GioneeBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof GioneeBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1619395362;
    }

    @Override
    public final String toString() {
        return "Qionee";
    }
}
