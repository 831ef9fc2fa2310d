/*
 * Brand value built from a name and an alias, shared as OPPO. Equality depends solely on the
 * class, so every instance compares equal and hashes to one fixed value.
 */
package app.core;

public final class OppoBrand extends Brand implements BrandMarker {
    public static final OppoBrand OPPO = new OppoBrand("oppo", "realme");

    public OppoBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof OppoBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1463083179;
    }

    @Override
    public final String toString() {
        return "Oppo";
    }
}
