package app.init;

import android.content.Context;

import app.net3.AppInitHelper;
import app.net3.PhoneAuthManager;

import fun.calrovel.app.MainActivity;

/**
 * Mode 0 initializes PhoneAuthManager with the activity; any other mode initializes the SDKs with
 * the application context.
 */
public final class ActivityStartupCoroutine extends zk.h_2 implements hl.p_2 {
    public final int mode;

    public final MainActivity activity;

    public ActivityStartupCoroutine(MainActivity mainActivity, xk.c_2 continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                sl.x_2 coroutineScope = (sl.x_2) obj;
                xk.c_2 continuation = (xk.c_2) obj2;
                // Each call builds a fresh instance through o and runs its body once; q's result
                // is ignored and unit is returned.
                ActivityStartupCoroutine activityStartupCoroutine = (ActivityStartupCoroutine) o(coroutineScope, continuation);
                tk.r_2 unit = tk.r_2.a;
                activityStartupCoroutine.q(unit);
                return unit;
            default:
                sl.x_2 coroutineScope2 = (sl.x_2) obj;
                xk.c_2 continuation2 = (xk.c_2) obj2;
                ActivityStartupCoroutine activityStartupCoroutine2 = (ActivityStartupCoroutine) o(coroutineScope2, continuation2);
                tk.r_2 unit2 = tk.r_2.a;
                activityStartupCoroutine2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final xk.c_2 o(Object obj, xk.c_2 continuation) {
        switch (this.mode) {
            case 0:
                return new ActivityStartupCoroutine(this.activity, continuation, 0);
            default:
                // Any nonzero mode is copied as 1, so the copy always takes the default branch.
                return new ActivityStartupCoroutine(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (this.mode) {
            case 0:
                ag.a_2.y(obj);
                Boolean bool = PhoneAuthManager.accelerated;
                PhoneAuthManager.init(this.activity);
                return tk.r_2.a;
            default:
                ag.a_2.y(obj);
                // The SDKs receive the application context, which outlives this activity.
                Context applicationContext = this.activity.getApplicationContext();
                il.h_2.d(applicationContext, "getApplicationContext(...)");
                AppInitHelper.initSdks(applicationContext);
                return tk.r_2.a;
        }
    }
}
