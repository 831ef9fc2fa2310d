/*
 * Brand value built from a single name, shared as ONEPLUS. Its equals checks only the class, so
 * any two instances are equal and report the same constant hash code.
 */
package app.core;

public final class OneplusBrand extends Brand {
    public static final OneplusBrand ONEPLUS = new OneplusBrand("oneplus");

    public OneplusBrand(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof OneplusBrand;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1315586069;
    }

    @Override
    public final String toString() {
        return "Oneplus";
    }
}
