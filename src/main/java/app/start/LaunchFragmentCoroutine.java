/*
 * Runs one of two startup tasks for LaunchFragment as a coroutine body, picked by the mode given
 * at construction. The modes are swapped relative to ActivityStartupCoroutine: here mode 0 calls
 * AppInitHelper.initSdks with the application context, and any other mode initializes
 * PhoneAuthManager with the fragment's context. invoke makes a fresh instance through create,
 * which keeps the fragment and mode, and runs its body once. The bodies never suspend.
 */
package app.start;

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

import fun.calrovel.app.ui.start.LaunchFragment;

public final class LaunchFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final LaunchFragment fragment;

    public LaunchFragmentCoroutine(LaunchFragment launchFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.fragment = launchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches are identical. The body is run with Unit directly because it never
        // suspends, and Unit is returned.
        switch (this.mode) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                LaunchFragmentCoroutine launchFragmentCoroutine = (LaunchFragmentCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                launchFragmentCoroutine.invokeSuspend(unit);
                return unit;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                LaunchFragmentCoroutine launchFragmentCoroutine2 = (LaunchFragmentCoroutine) create(coroutineScope2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                launchFragmentCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new LaunchFragmentCoroutine(this.fragment, continuation, 0);
            default:
                return new LaunchFragmentCoroutine(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the coroutine runs, so it must be launched only while the fragment is attached.
                Context applicationContext = this.fragment.requireContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                AppInitHelper.initSdks(applicationContext);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                Boolean bool = PhoneAuthManager.accelerated;
                // Also needs an attached fragment. PhoneAuthManager receives the fragment's
                // context, not the application context as in mode 0.
                PhoneAuthManager.init(this.fragment.requireContext());
                return Unit.INSTANCE;
        }
    }
}
