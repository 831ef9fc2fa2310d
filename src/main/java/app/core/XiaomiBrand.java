/*
 * Defines the single xiaomi Brand, whose lowercase manufacturer xiaomi and empty model fit the
 * lowercase names DeviceInfo compares against.
 */
package app.core;

public final class XiaomiBrand extends Brand {
    public static final XiaomiBrand INSTANCE = new XiaomiBrand("xiaomi");

    @Override
    public final String toString() {
        return "Xiaomi";
    }

    @Override
    public final boolean equals(Object obj) {
        // Every XiaomiBrand equals every other, and hashCode is a constant, so equal objects
        // always share a hash.
        if (this == obj) return true;
        if (!(obj instanceof XiaomiBrand)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1819383558;
    }

    public XiaomiBrand(String manufacturer) {
        super(manufacturer);
    }
}
