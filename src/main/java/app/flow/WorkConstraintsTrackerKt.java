/*
 * Holds the shared log tag for constraint tracking and a helper that starts tracking for one
 * WorkSpec as a coroutine on a given dispatcher.
 */
package app.flow;

import app.coroutine.CoroutineTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        // The tag is built once, in the static initializer, with WorkManager's tag prefix, and is
        // checked to be non-null.
        String f = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(f, "tagWithPrefix(...)");
        TAG = f;
    }

    public static final Job trackConstraints(WorkConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, ConstraintListener listener) {
        Intrinsics.checkNotNullParameter(tracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Each call makes a fresh scope on the dispatcher that is not kept, so cancelling the
        // returned Job is how the caller stops tracking; the job starts at once and runs a
        // CoroutineTask bound to the tracker, spec and listener.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(tracker, workSpec, listener, null, 2));
    }
}
