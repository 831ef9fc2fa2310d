/*
 * Brand value built from a single name, shared as LENOVO. Equality looks only at the class, so
 * every instance is equal to any other and returns one fixed hash code.
 */
package app.core;

public final class LenovoBrand extends Brand {
    public static final LenovoBrand LENOVO = new LenovoBrand("lenovo");

    public LenovoBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof LenovoBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1472527230;
    }

    @Override
    public final String toString() {
        return "Lenovo";
    }
}
