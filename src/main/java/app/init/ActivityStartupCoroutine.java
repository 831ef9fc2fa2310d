/*
 * Runs one of two startup tasks for MainActivity as a coroutine body, picked by the mode given at
 * construction. Mode 0 initializes PhoneAuthManager with the activity itself. Any other mode
 * passes the activity's application context to AppInitHelper.initSdks. The launcher calls invoke,
 * which builds a fresh instance through create and runs its body once. Neither body suspends, so
 * each call has finished its work before Unit is returned.
 */
package app.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.net3.AppInitHelper;
import app.net3.PhoneAuthManager;

import fun.calrovel.app.MainActivity;

public final class ActivityStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the task: 0 for phone-auth setup, anything else for SDK initialization. create
     * copies it, so the new instance runs the same task.
     */
    public final int mode;

    public final MainActivity activity;

    public ActivityStartupCoroutine(MainActivity mainActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing. create binds a new instance to the caller's
        // continuation, and its body is run directly with Unit because it never suspends.
        switch (this.mode) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                ActivityStartupCoroutine activityStartupCoroutine = (ActivityStartupCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                activityStartupCoroutine.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                ActivityStartupCoroutine activityStartupCoroutine2 = (ActivityStartupCoroutine) create(coroutineScope2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                activityStartupCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new ActivityStartupCoroutine(this.activity, continuation, 0);
            default:
                return new ActivityStartupCoroutine(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, so the setup below does
                // not run.
                ResultKt.throwOnFailure(obj);
                Boolean bool = PhoneAuthManager.accelerated;
                PhoneAuthManager.init(this.activity);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Unlike mode 0, this branch hands over the application context rather than the
                // activity.
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppInitHelper.initSdks(applicationContext);
                return Unit.INSTANCE;
        }
    }
}
