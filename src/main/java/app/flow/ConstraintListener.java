package app.flow;

public interface ConstraintListener {
    /**
     * Called with the work spec and its latest constraints state each time that state is reported.
     */
    void onConstraintChanged(e7.p_2 workSpec, ConstraintsState constraints);
}
