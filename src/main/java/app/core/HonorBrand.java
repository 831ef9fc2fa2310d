package app.core;

/**
 * Stateless brand with a single name; INSTANCE is the shared value. Detected only by
 * manufacturer/brand name, before HuaweiBrand.
 */
public final class HonorBrand extends Brand {
    public static final HonorBrand INSTANCE = new HonorBrand("honor");

    public HonorBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality by type alone keeps the fixed hash code consistent.
        if (this != other) {
            return other instanceof HonorBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return "Honor".hashCode();
    }

    @Override
    public final String toString() {
        return "Honor";
    }
}
