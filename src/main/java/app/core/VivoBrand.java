/*
 * Defines the single vivo Brand, whose lowercase manufacturer vivo and empty model fit the
 * lowercase names DeviceInfo compares against.
 */
package app.core;

public final class VivoBrand extends Brand {
    public static final VivoBrand INSTANCE = new VivoBrand("vivo");

    @Override
    public final String toString() {
        return "Vivo";
    }

    @Override
    public final boolean equals(Object obj) {
        // Every VivoBrand equals every other, and hashCode is a constant, so equal objects always
        // share a hash.
        if (this == obj) return true;
        if (!(obj instanceof VivoBrand)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1463285175;
    }

    public VivoBrand(String manufacturer) {
        super(manufacturer);
    }
}
