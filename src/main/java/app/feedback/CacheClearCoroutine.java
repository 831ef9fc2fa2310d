/*
 * A coroutine body that clears the phone-login cache using the fragment's application context, and
 * both kind values run the same steps. invoke builds a fresh instance through create, which keeps
 * the kind, and runs that instance's body once with Unit. The body has no suspension point, so it
 * finishes within that call and returns Unit.
 */
package app.feedback;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.net3.PhoneAuthManager;

import fun.calrovel.app.ui.setup.AccountFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which coroutine body this instance runs.
    public final int kind;
    public final AccountFragment fragment;

    public CacheClearCoroutine(int kind, AccountFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) p0;
        Continuation continuation = (Continuation) p1;
        switch (kind) {
            case 0: {
                // The body runs on a new instance tied to the given continuation, not on this one.
                CacheClearCoroutine cacheClearCoroutine = (CacheClearCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                cacheClearCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CacheClearCoroutine cacheClearCoroutine2 = (CacheClearCoroutine) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                cacheClearCoroutine2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Copies the kind so the new instance runs the same branch; any kind other than 0
                // becomes 1.
                return new CacheClearCoroutine(0, this.fragment, continuation);
            default:
                return new CacheClearCoroutine(1, this.fragment, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Rethrows if the resumed result carries a failure, before any work is done.
                ResultKt.throwOnFailure(obj);
                Boolean initialized = PhoneAuthManager.accelerated;
                // requireContext throws if the fragment is detached; the cache clear receives the
                // application context, not the fragment's own context.
                Context applicationContext = fragment.requireContext().getApplicationContext();
                PhoneAuthManager.clearLoginCache(applicationContext);
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Boolean initialized = PhoneAuthManager.accelerated;
                Context applicationContext = fragment.requireContext().getApplicationContext();
                PhoneAuthManager.clearLoginCache(applicationContext);
                return unit;
            }
        }
    }
}
