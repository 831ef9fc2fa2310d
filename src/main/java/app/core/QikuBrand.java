/*
 * Brand value built from a name and an alias, shared as QIKU. Equality checks only the class, so
 * all instances compare equal and return one constant hash code.
 */
package app.core;

public final class QikuBrand extends Brand implements BrandMarker {
    public static final QikuBrand QIKU = new QikuBrand("360", "qiku");

    public QikuBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof QikuBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1463135885;
    }

    @Override
    public final String toString() {
        return "Qiku";
    }
}
