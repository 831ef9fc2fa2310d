/*
 * Stateless ConstraintsState exposed through one shared instance, with no fields or equality of
 * its own.
 */
package app.flow;

public final class NoneConstraint extends ConstraintsState {
    public static final NoneConstraint instance = new NoneConstraint();
}
