/*
 * Defines the single zte Brand, whose lowercase manufacturer zte and empty model fit the lowercase
 * names DeviceInfo compares against.
 */
package app.core;

public final class ZteBrand extends Brand {
    public static final ZteBrand INSTANCE = new ZteBrand("zte");

    @Override
    public final String toString() {
        return "Zte";
    }

    @Override
    public final boolean equals(Object obj) {
        // Every ZteBrand equals every other, and hashCode is a constant, so equal objects always
        // share a hash.
        if (this == obj) return true;
        if (!(obj instanceof ZteBrand)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 47206912;
    }

    public ZteBrand(String manufacturer) {
        super(manufacturer);
    }
}
