/*
 * Brand value built from a single name and exposed as INSTANCE. Equality depends only on the
 * class, so every instance equals every other and returns one fixed hash.
 */
package app.core;

public final class MotorolaBrand extends Brand {
    public static final MotorolaBrand INSTANCE = new MotorolaBrand("motorola");

    public MotorolaBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof MotorolaBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -40967910;
    }

    @Override
    public final String toString() {
        return "Motorola";
    }
}
