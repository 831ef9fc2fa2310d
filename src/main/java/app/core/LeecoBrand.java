/*
 * Brand value built from a name and an alias, shared as LEECO. Equality compares only the class,
 * so all instances are interchangeable and hash to one constant.
 */
package app.core;

public final class LeecoBrand extends Brand implements BrandMarker {
    public static final LeecoBrand LEECO = new LeecoBrand("leeco", "letv");

    public LeecoBrand(String name, String alias) {
        super(name, alias);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof LeecoBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1892170803;
    }

    @Override
    public final String toString() {
        return "Leeco";
    }
}
