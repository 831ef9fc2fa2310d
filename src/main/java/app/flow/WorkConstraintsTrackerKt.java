package app.flow;

import app.coroutine.CoroutineTask;

import sl.a0_2;
import sl.q1_2;
import sl.t_2;

import w6.u_2;

public abstract class WorkConstraintsTrackerKt {
    public static final String TAG;

    static {
        // The tag is computed once at class load and shared by every log line that uses TAG.
        String f = u_2.f("WorkConstraintsTracker");
        il.h_2.d(f, "tagWithPrefix(...)");
        TAG = f;
    }

    public static final q1_2 trackConstraints(g8.c_2 tracker, e7.p_2 workSpec, t_2 dispatcher, ConstraintListener listener) {
        il.h_2.e(tracker, "<this>");
        il.h_2.e(dispatcher, "dispatcher");
        il.h_2.e(listener, "listener");
        // Tracking starts on a scope built from dispatcher, and the handle returned by the launch
        // is passed back to the caller.
        return a0_2.u(a0_2.b(dispatcher), null, null, new CoroutineTask(tracker, workSpec, listener, null, 2), 3);
    }
}
