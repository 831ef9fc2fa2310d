package app.flow;

import android.hardware.camera2.CameraCharacteristics;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase;

import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;

import androidx.camera.core.impl.SurfaceConfig;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.internal.http2.Http2Connection;

import okhttp3.internal.http2.Settings;
import okhttp3.internal.http2.Http2Stream;

import androidx.camera.camera2.internal.StreamUseCaseUtil;
import androidx.camera.camera2.internal.SupportedSurfaceCombination;

import kotlinx.coroutines.flow.StateFlow;

import androidx.work.WorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Logger;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Config;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.EnqueueRunnable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.platform.Platform;

/**
 * A no-argument task whose branch is chosen by kind. target and argument take different types in
 * each branch, as the casts show.
 */
public final class TaskLambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument, not kind first.
     */
    public TaskLambda(Object obj, int i, Object obj2) {
        this.target = obj;
        this.kind = i;
        this.argument = obj2;
    }

    /**
     * Only the navigator and fragment are kept, so branch 5 reads nothing from entry or
     * stateHolder.
     */
    public TaskLambda(NavBackStackEntry entry, NavigatorState navigator, FragmentNavigator stateHolder, Fragment fragment) {
        this.kind = 5;
        this.target = navigator;
        this.argument = fragment;
    }

    // merges the received settings and grows every stream's window by the change
    private final Object applySettings() {
        Http2Connection.ReaderRunnable readerRunnable = (Http2Connection.ReaderRunnable) this.target;
        Settings settings = (Settings) this.argument;
        Ref.ObjectRef mergedRef = new Ref.ObjectRef();
        Http2Connection connection = (Http2Connection) readerRunnable.c;
        long delta;
        int index;
        Http2Stream[] streams;
        // Locks are taken as x first, then the connection. Code holding both must use the same
        // order, or the two threads can deadlock.
        synchronized (connection.getWriter()) {
            synchronized (connection) {
                Settings previous = connection.getPeerSettings();
                Settings merged = new Settings();
                merged.merge(previous);
                merged.merge(settings);
                mergedRef.element = merged;
                // The cast widens before subtracting, so the int values cannot overflow. For
                // example, a() going from 65535 to 100000 gives a delta of 34465.
                delta = (long) merged.getInitialWindowSize() - previous.getInitialWindowSize();
                index = 0;
                // Streams are snapshotted only when there is a change to apply. The array copy
                // lets them be adjusted after both locks are released.
                streams = delta != 0L && !connection.getStreams$okhttp().isEmpty() ? (Http2Stream[]) connection.getStreams$okhttp().values().toArray(new Http2Stream[0]) : null;
                Settings updated = (Settings) mergedRef.element;
                Intrinsics.checkNotNullParameter(updated, "<set-?>");
                connection.setPeerSettings(updated);
                // The listener is notified on a queue with the merged settings, through the kind 8
                // branch.
                connection.settingsListenerQueue.execute(connection.getConnectionName$okhttp() + " onSettings", 0L, true, new TaskLambda(connection, 8, mergedRef));
            }
            try {
                // A write failure here closes the connection with PROTOCOL_ERROR for both sides.
                connection.getWriter().applyAndAckSettings((Settings) mergedRef.element);
            } catch (IOException e) {
                ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                connection.close$okhttp(errorCode, errorCode, e);
            }
        }
        // Each stream is adjusted under its own lock, outside the connection locks, so no
        // connection lock is held while taking a stream lock.
        if (streams != null) {
            int length = streams.length;
            while (index < length) {
                Http2Stream stream = streams[index];
                synchronized (stream) {
                    stream.setWriteBytesMaximum$okhttp(stream.getWriteBytesMaximum() + delta);
                    // Waiting threads are woken only on growth, because a shrink cannot let them
                    // proceed.
                    if (delta > 0L) {
                        stream.notifyAll();
                    }
                    index++;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                NetworkRequestConstraintController networkRequestConstraintController = (NetworkRequestConstraintController) this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.argument;
                // Removing the last controller unregisters the shared callback and clears its
                // cached state. The next registration then starts from scratch.
                synchronized (SharedNetworkCallback.lock) {
                    Map map = SharedNetworkCallback.requests;
                    map.remove(networkRequestConstraintController);
                    if (map.isEmpty()) {
                        Logger.get().debug(WorkConstraintsTrackerKt.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.currentState = null;
                        SharedNetworkCallback.registered = false;
                        break;
                    }
                }
                break;
            case 1:
                BaseConstraintController constraintController = (BaseConstraintController) this.target;
                ConstraintListener constraintListener = (ConstraintListener) this.argument;
                ConstraintTracker tracker = constraintController.tracker;
                tracker.getClass();
                synchronized (tracker.lock) {
                    // The tracker stops only when this listener was present and was the last one
                    // left.
                    if (tracker.listeners.remove(constraintListener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking();
                        break;
                    }
                }
                break;
            case 2:
                MainFragment mainFragment = (MainFragment) this.target;
                UserStatusBean userStatusBean = (UserStatusBean) this.argument;
                NavController navController = FragmentKt.findNavController(mainFragment);
                Bundle bundle = new Bundle();
                bundle.putParcelable("location", userStatusBean.stayGeoPoint);
                bundle.putParcelable("bean", userStatusBean);
                // startTime is optional. When it is null, the key is left out of the bundle.
                Long l = userStatusBean.startTime;
                if (l != null) {
                    bundle.putLong("startTime", l.longValue());
                }
                navController.navigate(R.id.destCreatePoint, bundle, null);
                break;
            case 3:
                WorkManagerImpl workManager = (WorkManagerImpl) this.target;
                UUID uuid = (UUID) this.argument;
                WorkDatabase database = workManager.getWorkDatabase();
                Intrinsics.checkNotNullExpressionValue(database, "getWorkDatabase(...)");
                am.a_2 cancelAction = new am.a_2(workManager, 28, uuid);
                database.runInTransaction(new o5.h_2(9, cancelAction));
                Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
                break;
            case 5:
                NavigatorState navigator = (NavigatorState) this.target;
                Fragment fragment = (Fragment) this.argument;
                // Every entry currently held by the navigator is marked complete, not just those
                // tied to this fragment.
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) ((StateFlow) navigator.getBackStack()).getValue()) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v("FragmentNavigator",
                                "Marking transition complete for entry " + entry + " due to fragment " + fragment
                                + " viewmodel being cleared");
                    }
                    navigator.markTransitionComplete(entry);
                }
                return Unit.INSTANCE;
            case 6:
                Http2Connection connection = (Http2Connection) this.target;
                Http2Stream stream = (Http2Stream) this.argument;
                try {
                    // the listener can throw this checked exception without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.getListener$okhttp().onStream(stream);
                } catch (IOException e) {
                    Platform.Companion.get().log("Http2Connection.Listener failure for " + connection.getConnectionName$okhttp(), 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException unused) {
                    }
                }
                return Unit.INSTANCE;
            case 7:
                return applySettings();
            case 8:
                Http2Connection http2Connection = (Http2Connection) this.target;
                Ref.ObjectRef settingsRef = (Ref.ObjectRef) this.argument;
                // This runs after the merged settings were stored on the connection, so the
                // listener receives the same object.
                http2Connection.getListener$okhttp().onSettings(http2Connection, (Settings) settingsRef.element);
                break;
            case 9:
                SupportedSurfaceCombination cameraSession = (SupportedSurfaceCombination) this.target;
                List list = (List) this.argument;
                CameraCharacteristicsCompat characteristics = cameraSession.mCharacteristics;
                Config.Option optionKey = StreamUseCaseUtil.STREAM_USE_CASE_STREAM_SPEC_OPTION;
                Intrinsics.checkNotNullParameter(characteristics, "characteristicsCompat");
                // Stream use cases can only be queried on API 33 and later, so older devices
                // report unsupported.
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] jArr = (long[]) characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    // A missing or empty use-case list means nothing is supported.
                    if (jArr != null && jArr.length != 0) {
                        HashSet hashSet = new HashSet();
                        for (long j : jArr) {
                            hashSet.add(j);
                        }
                        Iterator it2 = list.iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                // The result is true only if every surface's use case is
                                // available. An empty surface list yields true.
                                if (!hashSet.contains(((SurfaceConfig) it2.next()).getStreamUseCase().getValue())) {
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
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.target;
                WorkRequest workRequest = (WorkRequest) this.argument;
                WorkSpecDao workSpecDao = workManagerImpl.getWorkDatabase().workSpecDao();
                List list2 = workSpecDao.getWorkSpecIdAndStatesForName("worker_location");
                // Several works under the name form a chain, and a chain cannot be updated in
                // place.
                if (list2.size() > 1) {
                    throw new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.");
                }
                WorkSpec.IdAndState idAndState = (WorkSpec.IdAndState) CollectionsKt.firstOrNull(list2);
                // With no existing work, the request is enqueued fresh under the name with KEEP.
                if (idAndState == null) {
                    List list3 = CollectionsKt.listOf(workRequest);
                    EnqueueRunnable.enqueue(new WorkContinuationImpl(workManagerImpl, "worker_location", ExistingWorkPolicy.KEEP, list3));
                } else {
                    String str2 = idAndState.id;
                    WorkSpec c = workSpecDao.getWorkSpec(str2);
                    if (c == null) {
                        throw new IllegalStateException(j0.h_2.t("WorkSpec with ", str2, ", that matches a name \"worker_location\", wasn't found"));
                    }
                    if (!c.isPeriodic()) {
                        throw new UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                    }
                    // A cancelled entry is deleted and enqueued again rather than updated.
                    if (idAndState.state == WorkInfo.State.CANCELLED) {
                        workSpecDao.delete(str2);
                        List list4 = CollectionsKt.listOf(workRequest);
                        EnqueueRunnable.enqueue(new WorkContinuationImpl(workManagerImpl, "worker_location", ExistingWorkPolicy.KEEP, list4));
                    } else {
                        // The stored work's id is passed in, so the rebuilt spec and the lookup
                        // below use that id.
                        WorkSpec workSpec = new WorkSpec(idAndState.id, workRequest.getWorkSpec());
                        Processor processor = workManagerImpl.getProcessor();
                        Intrinsics.checkNotNullExpressionValue(processor, "getProcessor(...)");
                        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
                        Intrinsics.checkNotNullExpressionValue(workDatabase, "getWorkDatabase(...)");
                        Configuration configuration = workManagerImpl.getConfiguration();
                        Intrinsics.checkNotNullExpressionValue(configuration, "<get-configuration>(...)");
                        List schedulers = workManagerImpl.getSchedulers();
                        Intrinsics.checkNotNullExpressionValue(schedulers, "getSchedulers(...)");
                        Set<String> set = workRequest.getTags();
                        String str3 = workSpec.id;
                        WorkSpec c2 = workDatabase.workSpecDao().getWorkSpec(str3);
                        if (c2 != null) {
                            if (!c2.state.isFinished()) {
                                if (c2.isPeriodic() != workSpec.isPeriodic()) {
                                    throw new UnsupportedOperationException(Outlined.buildWithStrings(new StringBuilder("Can't update ")
                                            .append(c2.isPeriodic() ? "Periodic" : "OneTime").append(" Worker to "),
                                            workSpec.isPeriodic() ? "Periodic" : "OneTime",
                                            " Worker. Update operation must preserve worker's type."));
                                }
                                // z stays true only when processor.c finds str3. Otherwise every
                                // scheduler's e is called for it, and scheduling runs again after
                                // the update.
                                synchronized (processor.mLock) {
                                    if (processor.getWorkerWrapperUnsafe(str3) == null) {
                                        z = false;
                                    }
                                }
                                if (!z) {
                                    Iterator it3 = schedulers.iterator();
                                    while (it3.hasNext()) {
                                        ((Scheduler) it3.next()).cancel(str3);
                                    }
                                }
                                x6.t_2 runnable = new x6.t_2(workDatabase, c2, workSpec, schedulers, str3, set, z);
                                workDatabase.runInTransaction(new o5.h_2(9, runnable));
                                if (!z) {
                                    Schedulers.schedule(configuration, workDatabase, schedulers);
                                    break;
                                }
                            }
                        } else {
                            throw new IllegalArgumentException(j0.h_2.t("Worker with ", str3, " doesn't exist"));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
