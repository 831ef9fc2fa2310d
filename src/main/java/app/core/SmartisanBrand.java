/*
 * Brand value built from a name and an alias, shared as SMARTISAN. Equality depends only on the
 * class, so any two instances are equal and hash to the same constant value.
 */
package app.core;

public final class SmartisanBrand extends Brand implements BrandMarker {
    public static final SmartisanBrand SMARTISAN = new SmartisanBrand("smartisan", "deltainno");

    public SmartisanBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SmartisanBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1984378357;
    }

    @Override
    public final String toString() {
        return "Smartisan";
    }
}
