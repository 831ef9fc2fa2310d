/*
 * Suspend lambda taking a Boolean, used in two ways chosen by kind. Kind 0 applies the value to
 * the login button of a RegisterBinding, and any other kind enables or disables the
 * RescheduleReceiver component for a Context. invoke builds a fresh instance through create, which
 * stores the Boolean in enabled, then runs invokeSuspend on it with Unit and returns Unit.
 */
package app.task;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.friend.binding.RegisterBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.work.impl.utils.PackageManagerHelper;

public final class EnableSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written by create on the new instance; an instance made only by the constructor keeps false.
     */
    public boolean enabled;

    public final int kind;

    public final Object target;

    public EnableSuspendLambda(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a non-null Boolean, or unboxing throws NullPointerException.
        Boolean bool = (Boolean) o;
        boolean iBooleanValue = bool.booleanValue();
        Continuation continuation2 = (Continuation) o1;
        switch (this.kind) {
            case 0:
                // Each call runs on its own copy, so the value from one call never lands on this
                // instance; the result of invokeSuspend is discarded.
                EnableSuspendLambda enableSuspendLambda = (EnableSuspendLambda) create(Boolean.valueOf(iBooleanValue), continuation2);
                Unit unit = Unit.INSTANCE;
                enableSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                EnableSuspendLambda enableSuspendLambda2 = (EnableSuspendLambda) create(Boolean.valueOf(iBooleanValue), continuation2);
                Unit unit2 = Unit.INSTANCE;
                enableSuspendLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // A target of the wrong type fails here with ClassCastException, before any work
                // runs.
                EnableSuspendLambda enableSuspendLambda = new EnableSuspendLambda((RegisterBinding) this.target, continuation, 0);
                enableSuspendLambda.enabled = ((Boolean) obj).booleanValue();
                return enableSuspendLambda;
            default:
                EnableSuspendLambda enableSuspendLambda2 = new EnableSuspendLambda((Context) this.target, continuation, 1);
                enableSuspendLambda2.enabled = ((Boolean) obj).booleanValue();
                return enableSuspendLambda2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean isEnabled = this.enabled;
                // Rethrows if obj is a failed Result; the Unit passed in by invoke always gets
                // through.
                ResultKt.throwOnFailure(obj);
                ((RegisterBinding) this.target).btnLogin.setEnabled(isEnabled);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                Context context = (Context) this.target;
                boolean zBooleanValue = this.enabled;
                // Toggles the reschedule receiver component to match the collected value
                PackageManagerHelper.setComponentEnabled(context, RescheduleReceiver.class, zBooleanValue);
                return unit;
        }
    }
}
