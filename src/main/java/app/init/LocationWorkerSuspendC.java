/*
 * Keeps the suspended state of LocationWorker.c between resumptions: the resume result, the state
 * label and the worker to call again.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import fun.calrovel.app.LocationWorker;

// Continuation frame for the suspending LocationWorker.c call.
public final class LocationWorkerSuspendC extends ContinuationImpl {

    public Object result;

    public int label;

    public final LocationWorker worker;

    public LocationWorkerSuspendC(LocationWorker locationWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = locationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention for marking a frame as
        // resumed, so c can tell it apart from a fresh call and continue from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.worker.c(this);
    }
}
