/*
 * Brand value built from a single name and exposed as INSTANCE. Equality looks only at the class,
 * so every instance equals any other and they share one fixed hash code.
 */
package app.core;

public final class SamsungBrand extends Brand {
    public static final SamsungBrand INSTANCE = new SamsungBrand("samsung");

    public SamsungBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SamsungBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 205940495;
    }

    @Override
    public final String toString() {
        return "Samsung";
    }
}
