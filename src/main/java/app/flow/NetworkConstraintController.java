package app.flow;

import android.net.ConnectivityManager;

import app.coroutine.CoroutineTask;

import e7.p_2;

import ul.a_2;

import vl.c_2;

import w6.e_2;

public final class NetworkConstraintController implements b7.d_2 {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean b(p_2 workItem) {
        il.h_2.e(workItem, "workSpec");
        // This controller applies only when the work item's constraint value j_2.a() is non-null.
        return workItem.j_2.a() != null;
    }

    @Override
    public c_2 a(e_2 constraints) {
        il.h_2.e(constraints, "constraints");
        // The SUSPEND overflow policy makes the producer wait for a slow collector instead of
        // dropping constraint states.
        return new c_2(new CoroutineTask(constraints, this, null, 1), xk.i.a, -2, a_2.SUSPEND);
    }
}
