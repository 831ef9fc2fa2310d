/*
 * Keeps the suspended state of MainActivity.scheduleLocationWork. On resumption it stores the
 * result, marks the label with the sign bit per the Kotlin coroutine convention, and calls the
 * method again with the activity and false.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.work.WorkManager;

import fun.calrovel.app.MainActivity;

public final class MainActivityContinuation extends ContinuationImpl {

    /**
     * Holds a WorkManager across suspension for the resumed call. Nothing in this class assigns
     * it.
     */
    public WorkManager activityConfig;

    public Object result;

    public int label;

    public final MainActivity activity;

    public MainActivityContinuation(MainActivity mainActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.scheduleLocationWork(this.activity, false, this);
    }
}
