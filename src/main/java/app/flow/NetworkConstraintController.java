/*
 * A WorkManager constraint controller for work that needs a specific network request. It claims a
 * WorkSpec only when that spec's constraints carry a required network request. It refuses
 * synchronous checks for such work and reports state through a callback flow built from a
 * CoroutineTask bound to the constraints and this controller.
 */
package app.flow;

import android.net.ConnectivityManager;

import app.coroutine.CoroutineTask;

import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import androidx.work.Constraints;
import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConstraintController implements ConstraintController {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workItem) {
        Intrinsics.checkNotNullParameter(workItem, "workSpec");
        // A null required request means the spec has no network condition, so this controller does
        // not handle it.
        return workItem.constraints.getRequiredNetworkRequest() != null;
    }

    /**
     * Only the tracked flow answers for this controller; the immediate check is for older
     * platforms, where network requests are not used.
     */
    @Override
    public boolean isCurrentlyConstrained(WorkSpec workSpec) {
        // Work without a network request falls through and is reported as not constrained instead
        // of throwing.
        if (hasConstraint(workSpec)) {
            throw new IllegalStateException("isCurrentlyConstrained() must never be called on NetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public Flow track(Constraints constraints) {
        Intrinsics.checkNotNullParameter(constraints, "constraints");
        // callbackFlow runs its block anew for each collection, so each collector gets its own
        // producer built from these constraints.
        return FlowKt.callbackFlow(new CoroutineTask(constraints, this, null, 1));
    }
}
