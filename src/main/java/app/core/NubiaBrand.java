/*
 * Brand value built from a single name, shared as NUBIA. Equality compares only the class, so all
 * instances are interchangeable and hash to one constant.
 */
package app.core;

public final class NubiaBrand extends Brand {
    public static final NubiaBrand NUBIA = new NubiaBrand("nubia");

    public NubiaBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof NubiaBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1889849816;
    }

    @Override
    public final String toString() {
        return "Nubia";
    }
}
