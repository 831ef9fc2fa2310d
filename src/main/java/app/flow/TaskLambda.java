/*
 * A no-argument task object whose c runs one of eleven actions chosen by kind. Each action casts
 * the target and argument given at construction. The actions release a shared network callback,
 * detach a constraint listener, open point creation, run a work action by id, launch a point
 * coroutine, and complete fragment navigation entries. Others notify an HTTP/2 stream listener,
 * apply or report received HTTP/2 settings, check camera stream use cases, or enqueue or update
 * the unique work named worker_location. Actions that produce nothing return the shared unit value
 * tk.r_2.a. The four-argument constructor fixes kind 5.
 */
package app.flow;

import android.hardware.camera2.CameraCharacteristics;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.a0_2;
import androidx.work.impl.WorkDatabase;

import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;

import h0.s2_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.relation.z_2;

import rm.b0_2;
import rm.x_2;

import gl.egl.w1_2;
import gl.egl.x1_2;

import vl.j1_2;

import w6.d0_2;
import w6.e0_2;
import w6.f0_2;
import w6.u_2;

public final class TaskLambda implements hl.a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskLambda(Object obj, int i, Object obj2) {
        this.target = obj;
        this.kind = i;
        this.argument = obj2;
    }

    /**
     * Fixes kind 5 and stores the navigator as target and the fragment as argument.
     */
    public TaskLambda(o5.i entry, o5.m_2 navigator, q5.f_2 stateHolder, a0_2 fragment) {
        this.kind = 5;
        this.target = navigator;
        this.argument = fragment;
    }

    // merges the received settings and grows every stream's window by the change
    private final Object applySettings() {
        z_2 readerRunnable = (z_2) this.target;
        b0_2 settings = (b0_2) this.argument;
        il.o_2 mergedRef = new il.o_2();
        rm.p_2 connection = (rm.p_2) readerRunnable.c;
        long delta;
        int index;
        x_2[] streams;
        // connection.x is locked before the connection itself; other code that takes both locks
        // must use the same order to avoid deadlock.
        synchronized (connection.x) {
            synchronized (connection) {
                b0_2 previous = connection.s;
                b0_2 merged = new b0_2();
                // merged is filled from the previous settings and then from the received ones, so
                // the received values are applied last.
                merged.b(previous);
                merged.b(settings);
                mergedRef.a = merged;
                // delta is the change in merged.a() against the previous settings; for example
                // 65535 before and 1048576 after gives 983041, added to every stream below.
                delta = (long) merged.a() - previous.a();
                index = 0;
                // Streams are copied out only for a non-zero delta with streams present, so the
                // loop below works on a fixed snapshot outside both connection locks.
                streams = delta != 0L && !connection.b.isEmpty() ? (x_2[]) connection.b.values().toArray(new x_2[0]) : null;
                b0_2 updated = (b0_2) mergedRef.a;
                il.h_2.e(updated, "<set-?>");
                // The connection's settings are replaced before the kind 8 task is queued, and
                // that task reads the same merged value through mergedRef.
                connection.s = updated;
                // Queues the report on connection.j, named from connection.c plus " onSettings",
                // with delay 0.
                nm.c_2.b(connection.j, connection.c + " onSettings", 0L, new TaskLambda(connection, 8, mergedRef), 6);
            }
            try {
                // The merged settings are written while connection.x is still held; an IOException
                // fails the connection with PROTOCOL_ERROR for both codes and keeps the cause.
                connection.x.a((b0_2) mergedRef.a);
            } catch (IOException e) {
                rm.b_2 errorCode = rm.b_2.PROTOCOL_ERROR;
                connection.a(errorCode, errorCode, e);
            }
        }
        if (streams != null) {
            int length = streams.length;
            while (index < length) {
                x_2 stream = streams[index];
                // Each stream is changed under its own lock; notifyAll runs only for a positive
                // delta, and a negative delta lowers e without waking waiting threads.
                synchronized (stream) {
                    stream.e += delta;
                    if (delta > 0L) {
                        stream.notifyAll();
                    }
                    index++;
                }
            }
        }
        return tk.r_2.a;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        // z starts true and is reused as a result flag by kind 9 and the default branch.
        boolean z = true;
        switch (i) {
            case 0:
                NetworkRequestConstraintController networkRequestConstraintController = (NetworkRequestConstraintController) this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.argument;
                // Under the shared lock, this controller's entry is removed; when it was the last
                // one, the shared callback is unregistered and its current state and registered
                // flag are reset.
                synchronized (SharedNetworkCallback.lock) {
                    Map map = SharedNetworkCallback.requests;
                    map.remove(networkRequestConstraintController);
                    if (map.isEmpty()) {
                        u_2.d().a(WorkConstraintsTrackerKt.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.currentState = null;
                        SharedNetworkCallback.registered = false;
                        break;
                    }
                }
                break;
            case 1:
                b7.b_2 constraintController = (b7.b_2) this.target;
                b7.a_2 constraintListener = (b7.a_2) this.argument;
                c7.f_2 tracker = constraintController.a;
                tracker.getClass();
                synchronized (tracker.c) {
                    // The && short-circuits, so tracker.d() runs only when this listener was
                    // present and its removal left the set empty.
                    if (tracker.d.remove(constraintListener) && tracker.d.isEmpty()) {
                        tracker.d();
                        break;
                    }
                }
                break;
            case 2:
                MainFragment mainFragment = (MainFragment) this.target;
                UserStatusBean userStatusBean = (UserStatusBean) this.argument;
                o5.y_2 navController = ag.a_2.l(mainFragment);
                Bundle bundle = new Bundle();
                bundle.putParcelable("location", userStatusBean.stayGeoPoint);
                bundle.putParcelable("bean", userStatusBean);
                // startTime is optional: when it is null the bundle carries no startTime key at
                // all.
                Long l = userStatusBean.startTime;
                if (l != null) {
                    bundle.putLong("startTime", l.longValue());
                }
                navController.c(R.id.destCreatePoint, bundle, null);
                break;
            case 3:
                x6.r_2 workManager = (x6.r_2) this.target;
                UUID uuid = (UUID) this.argument;
                WorkDatabase database = workManager.i;
                il.h_2.d(database, "getWorkDatabase(...)");
                am.a_2 cancelAction = new am.a_2(workManager, 28, uuid);
                // The action is wrapped in an o5.h_2 of kind 9 and handed to database.p; only
                // after that call is x6.h_2.b called with the configuration, the database and the
                // schedulers.
                database.p(new o5.h_2(9, cancelAction));
                x6.h_2.b(workManager.h, workManager.i, workManager.k);
                break;
            case 4:
                CreatePointFragment createPointFragment = (CreatePointFragment) this.target;
                String str = (String) this.argument;
                CoroutineLauncher.launch(createPointFragment, null, new FlowCoroutineTask(createPointFragment, str, null, 19), 3);
                break;
            case 5:
                o5.m_2 navigator = (o5.m_2) this.target;
                a0_2 fragment = (a0_2) this.argument;
                // Each entry in the value currently held by navigator.f.a is passed to
                // navigator.c; the verbose log is written only when q5.f_2.n() is true.
                for (o5.i entry : (Iterable<o5.i>) ((j1_2) navigator.f.a).getValue()) {
                    if (q5.f_2.n()) {
                        Log.v("FragmentNavigator",
                                "Marking transition complete for entry " + entry + " due to fragment " + fragment
                                + " viewmodel being cleared");
                    }
                    navigator.c(entry);
                }
                return tk.r_2.a;
            case 6:
                rm.p_2 connection = (rm.p_2) this.target;
                x_2 stream = (x_2) this.argument;
                try {
                    // the listener can throw this checked exception without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.a.b(stream);
                } catch (IOException e) {
                    // A listener failure is logged at level 4 with the connection name, then the
                    // stream is closed with PROTOCOL_ERROR and the cause; an IOException from that
                    // close is dropped.
                    um.f_2.a.j(4, "Http2Connection.Listener failure for " + connection.c, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.d(rm.b_2.PROTOCOL_ERROR, e);
                    } catch (IOException unused) {
                    }
                }
                return tk.r_2.a;
            case 7:
                return applySettings();
            case 8:
                rm.p_2 http2Connection = (rm.p_2) this.target;
                il.o_2 settingsRef = (il.o_2) this.argument;
                // The settings come through the reference filled by applySettings, so the listener
                // gets the merged settings, not only the received frame.
                http2Connection.a.a(http2Connection, (b0_2) settingsRef.a);
                break;
            case 9:
                x1_2 cameraSession = (x1_2) this.target;
                List list = (List) this.argument;
                v.b_2 characteristics = cameraSession.m;
                h0.g_2 optionKey = w1_2.a;
                il.h_2.e(characteristics, "characteristicsCompat");
                // Use cases are queried only on API 33 and above; older platforms, a null array
                // and an empty array all give false.
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] jArr = (long[]) characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    if (jArr != null && jArr.length != 0) {
                        HashSet hashSet = new HashSet();
                        for (long j : jArr) {
                            hashSet.add(j);
                        }
                        // The result is true only if every item's c.a is in the supported set; for
                        // example supported {1, 3} with items 1 and 2 gives false, and an empty
                        // list gives true.
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                if (!hashSet.contains(((s2_2) it2.next()).c.a)) {
                                    z = false;
                                }
                            } else {
                                return Boolean.valueOf(z);
                            }
                        }
                    } else {
                        return Boolean.FALSE;
                    }
                } else {
                    return Boolean.FALSE;
                }
            default:
                x6.r_2 workManagerImpl = (x6.r_2) this.target;
                f0_2 workRequest = (d0_2) this.argument;
                e7.u_2 workSpecDao = workManagerImpl.i.x();
                // Looks up existing work under the unique name worker_location; more than one
                // match is a chain, which the update policy rejects.
                List list2 = workSpecDao.d("worker_location");
                if (list2.size() > 1) {
                    throw new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.");
                }
                e7.o_2 idAndState = (e7.o_2) uk.j.G(list2);
                // With no existing entry, the request is enqueued as new unique work under KEEP.
                if (idAndState == null) {
                    List list3 = th.b_2.k(workRequest);
                    f7.b_2.a(new x6.l_2(workManagerImpl, "worker_location", w6.l_2.KEEP, list3, 0));
                } else {
                    String str2 = idAndState.a;
                    e7.p_2 c = workSpecDao.c(str2);
                    if (c == null) {
                        throw new IllegalStateException(j0.h_2.t("WorkSpec with ", str2, ", that matches a name \"worker_location\", wasn't found"));
                    }
                    // An existing spec whose c() is false is refused, since the request cannot
                    // change the worker's type.
                    if (!c.c()) {
                        throw new UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                    }
                    // A cancelled existing entry is deleted by id and then replaced by a fresh
                    // KEEP enqueue of the same request.
                    if (idAndState.b == e0_2.CANCELLED) {
                        workSpecDao.a(str2);
                        List list4 = th.b_2.k(workRequest);
                        f7.b_2.a(new x6.l_2(workManagerImpl, "worker_location", w6.l_2.KEEP, list4, 0));
                    } else {
                        // Otherwise a spec is built from the request's spec carrying the existing
                        // id, so the update targets the stored row.
                        e7.p_2 workSpec = e7.p_2.b(workRequest.b, idAndState.a, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                        x6.d_2 processor = workManagerImpl.l;
                        il.h_2.d(processor, "getProcessor(...)");
                        WorkDatabase workDatabase = workManagerImpl.i;
                        il.h_2.d(workDatabase, "getWorkDatabase(...)");
                        w6.b_2 configuration = workManagerImpl.h;
                        il.h_2.d(configuration, "<get-configuration>(...)");
                        List schedulers = workManagerImpl.k;
                        il.h_2.d(schedulers, "getSchedulers(...)");
                        Set<String> set = workRequest.c;
                        String str3 = workSpec.a;
                        e7.p_2 c2 = workDatabase.x().c(str3);
                        if (c2 != null) {
                            // When c2.b.a() is true the update is skipped entirely and unit is
                            // returned.
                            if (!c2.b.a()) {
                                // Stored and new specs must agree on c(); the message names each
                                // side as Periodic or OneTime.
                                if (c2.c() != workSpec.c()) {
                                    throw new UnsupportedOperationException(Outlined.buildWithStrings(new StringBuilder("Can't update ")
                                            .append(c2.c() ? "Periodic" : "OneTime").append(" Worker to "),
                                            workSpec.c() ? "Periodic" : "OneTime",
                                            " Worker. Update operation must preserve worker's type."));
                                }
                                // z records, under the processor's lock, whether the processor
                                // holds an entry for this id; when it does not, every scheduler's
                                // e is called for the id first.
                                synchronized (processor.k) {
                                    if (processor.c(str3) == null) {
                                        z = false;
                                    }
                                }
                                if (!z) {
                                    Iterator it3 = schedulers.iterator();
                                    while (it3.hasNext()) {
                                        ((x6.f_2) it3.next()).e(str3);
                                    }
                                }
                                // The runnable gets the old and new specs, the schedulers, the id,
                                // the request's tag set and z, and runs through database.p.
                                x6.t_2 runnable = new x6.t_2(workDatabase, c2, workSpec, schedulers, str3, set, z);
                                workDatabase.p(new o5.h_2(9, runnable));
                                // x6.h_2.b is called only when the processor had no entry; either
                                // way the method ends by returning unit.
                                if (!z) {
                                    x6.h_2.b(configuration, workDatabase, schedulers);
                                    break;
                                }
                            }
                        } else {
                            // A missing stored spec here raises IllegalArgumentException, while a
                            // missing spec at the first lookup raises IllegalStateException.
                            throw new IllegalArgumentException(j0.h_2.t("Worker with ", str3, " doesn't exist"));
                        }
                    }
                }
                return tk.r_2.a;
        }
        // Branches that break reach this line and return the same unit value as those returning
        // directly.
        return tk.r_2.a;
    }
}
