package app.flow;

/**
 * Whether a work's constraints hold (a copy of WorkManager's ConstraintsState): NoneConstraint
 * when they are met, ConstraintsNotMet with the reason otherwise.
 */
public abstract class ConstraintsState {
}
