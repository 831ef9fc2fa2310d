/*
 * Callback that receives a WorkSpec together with its changed constraint state.
 */
package app.flow;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintChanged(WorkSpec workSpec, ConstraintsState constraints);
}
