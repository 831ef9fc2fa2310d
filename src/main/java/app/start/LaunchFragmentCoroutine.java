package app.start;

import android.content.Context;

import app.net3.AppInitHelper;
import app.net3.PhoneAuthManager;

import fun.calrovel.app.ui.start.LaunchFragment;

/**
 * Mode 0 initializes the SDKs and any other mode initializes PhoneAuthManager, the reverse of
 * ActivityStartupCoroutine's mapping.
 */
public final class LaunchFragmentCoroutine extends zk.h_2 implements hl.p_2 {
    public final int mode;
    public final LaunchFragment fragment;

    public LaunchFragmentCoroutine(LaunchFragment launchFragment, xk.c_2 continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.fragment = launchFragment;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                sl.x_2 coroutineScope = (sl.x_2) obj;
                xk.c_2 continuation = (xk.c_2) obj2;
                // Each call builds a fresh instance through o and runs its body once; q's result
                // is ignored and unit is returned.
                LaunchFragmentCoroutine launchFragmentCoroutine = (LaunchFragmentCoroutine) o(coroutineScope, continuation);
                tk.r_2 unit = tk.r_2.a;
                launchFragmentCoroutine.q(unit);
                return unit;
            default:
                sl.x_2 coroutineScope2 = (sl.x_2) obj;
                xk.c_2 continuation2 = (xk.c_2) obj2;
                LaunchFragmentCoroutine launchFragmentCoroutine2 = (LaunchFragmentCoroutine) o(coroutineScope2, continuation2);
                tk.r_2 unit2 = tk.r_2.a;
                launchFragmentCoroutine2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final xk.c_2 o(Object obj, xk.c_2 continuation) {
        switch (this.mode) {
            case 0:
                return new LaunchFragmentCoroutine(this.fragment, continuation, 0);
            default:
                // Any nonzero mode is copied as 1, keeping the copy on the PhoneAuthManager
                // branch.
                return new LaunchFragmentCoroutine(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (this.mode) {
            case 0:
                ag.a_2.y(obj);
                // The SDKs get the application context obtained from K(), not the fragment itself.
                Context applicationContext = this.fragment.K().getApplicationContext();
                il.h_2.d(applicationContext, "getApplicationContext(...)");
                AppInitHelper.initSdks(applicationContext);
                return tk.r_2.a;
            default:
                ag.a_2.y(obj);
                Boolean bool = PhoneAuthManager.accelerated;
                PhoneAuthManager.init(this.fragment.K());
                return tk.r_2.a;
        }
    }
}
