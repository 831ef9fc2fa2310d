/*
 * Keeps the resume result, state label and worker for LocationWorker.d while that call is
 * suspended.
 */
package app.init;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import fun.calrovel.app.LocationWorker;

// Continuation frame for the suspending LocationWorker.d call.
public final class LocationWorkerSuspendD extends ContinuationImpl {

    public Object result;

    public int label;

    public final LocationWorker worker;

    public LocationWorkerSuspendD(LocationWorker locationWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = locationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption under the Kotlin coroutine convention, so d reuses this
        // frame instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        this.worker.d(this);
        // Reports suspension whatever d returns, so the caller of invokeSuspend waits to be
        // resumed rather than taking a value from here.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
