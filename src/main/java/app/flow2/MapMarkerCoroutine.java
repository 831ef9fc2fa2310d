/*
 * Runs one of three coroutine bodies chosen by kind. Each is started through invoke, which calls
 * create to build a fresh copy holding the scope as receiver and then runs that copy's
 * invokeSuspend. Kind 0 starts the main fragment's work by sending two events and launching eight
 * child coroutines in the receiving scope. Kind 1 initializes the map SDK if needed, logs how long
 * that took, sends an event and launches map actions on the main dispatcher. Kind 7, used for any
 * kind other than 0 or 1, groups on-screen markers into clusters, filling a members map and a
 * parent map.
 */
package app.flow2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.OpenLogUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import app.task.SuspendActionLambda;
import app.task.MainMapActions;
import app.friend.binding.MainLayoutBinding;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.map.marker.MarkerDimens;
import app.map.marker.MarkerScreenInfo;
import app.flow.MainMapTasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import androidx.core.content.res.ResourcesCompat;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.JobKt;
import kotlin.time.DurationUnitKt;

/**
 * One class carries eight coroutine bodies, selected by kind. The meaning of first, second and
 * third differs per kind, and o casts them to the types that kind expects.
 * Kinds 2 (PointMarkerCoroutine), 3 (FootprintPointsCoroutine) and 4 to 6 (MarkerCacheCoroutine)
 * have moved to classes of their own; 0, 1 and 7 stay here.
 */
public final class MapMarkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the body in create and invokeSuspend; create turns every value other than 0 and 1
     * into 7.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The coroutine scope that create stores on the copy; each body casts it back to
     * CoroutineScope to launch children or read its job.
     */
    public Object receiver;

    public MapMarkerCoroutine(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.kind) {
            case 0: {
                // The instance invoke is called on serves only as a template. The copy from create
                // does the work, and its invokeSuspend result is dropped in favour of Unit.
                MapMarkerCoroutine coroutine = (MapMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                MapMarkerCoroutine coroutine = (MapMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                MapMarkerCoroutine coroutine = (MapMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((MainFragment) first, (MainLayoutBinding) second, (NavController) third, completion, 0);
                coroutine.receiver = value;
                return coroutine;
            }
            case 1: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((MainFragment) first, (ConstraintLayout) second, (View) third, completion, 1);
                coroutine.receiver = value;
                return coroutine;
            }
            default: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((Collection) first, (HashMap) second, (HashMap) third, completion, 7);
                coroutine.receiver = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LogSink emptyRegions = LogSink.INSTANCE;
        LogLevel logLevel = LogLevel.Debug;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                // Rethrows a failure carried by the resume value before any work starts.
                ResultKt.throwOnFailure(result);
                MainFragment mainFragment = (MainFragment) first;
                ((MainViewModel) mainFragment.permissionViewModel.getValue()).handleMapEvent(emptyRegions);
                mainFragment.getHomeViewModel().handleEvent(LogConstants.INSTANCE);
                MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) second;
                // Each launch uses the receiving scope with an empty extra context, so the
                // children inherit its dispatcher and job and run alongside each other. This body
                // returns without waiting for them.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 0));
                NavController navigation = (NavController) third;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainMapTasks(mainFragment, navigation, null, 6));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragmentTask(mainFragment, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragmentTask(mainFragment, null, 2));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 2));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 3));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PointsUpdateRegistration(mainFragment, mainLayoutBinding, navigation, null));
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                MainFragment mainFragment = (MainFragment) first;
                long startMark = System.nanoTime() - DurationMath.monotonicZero();
                try {
                    Context applicationContext = mainFragment.requireContext().getApplicationContext();
                    // Setup runs only on first use. Later runs skip it but still time, log, send
                    // the event and launch.
                    if (!SDKInitializer.isInitialized()) {
                        OpenLogUtil.setMapLogEnable(false);
                        OpenLogUtil.setNativeLogAnalysisEnable(false);
                        // The key, coordinate type and privacy consent are all set before
                        // initialize is called.
                        SDKInitializer.setApiKey("YOUR_BAIDU_MAP_API_KEY");
                        SDKInitializer.setCoordType(CoordType.GCJ02);
                        SDKInitializer.setAgreePrivacy(applicationContext, true);
                        SDKInitializer.initialize(applicationContext);
                    }
                } catch (Exception e) {
                    if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                        Log.e("FLog.SDK", "init error", e);
                    }
                }
                // Both marks are taken the same way, so their difference is the time spent in the
                // setup block.
                long endMark = System.nanoTime() - DurationMath.monotonicZero();
                DurationUnit durationUnit = DurationUnit.NANOSECONDS;
                long elapsed;
                // Elapsed time between the two marks, saturating on overflow
                if ((startMark - 1L | 1L) == Long.MAX_VALUE) {
                    // Reached only when startMark is Long.MAX_VALUE or Long.MIN_VALUE, the two
                    // values for which (startMark - 1) | 1 equals Long.MAX_VALUE.
                    elapsed = DurationMath.unaryMinus(startMark < 0L ? DurationMath.negativeInfinite() : DurationMath.infinite());
                } else {
                    long diff = endMark - startMark;
                    // True only when endMark - startMark overflowed: the marks have opposite signs
                    // and diff's sign differs from endMark's.
                    if (((diff ^ endMark) & ~(diff ^ startMark)) < 0L) {
                        DurationUnit millisUnit = DurationUnit.MILLISECONDS;
                        if (durationUnit.compareTo(millisUnit) < 0) {
                            // Each mark is split into whole milliseconds and leftover nanoseconds,
                            // which are subtracted separately and summed. With n at one million,
                            // marks 2,500,000 and 1,000,000 give 1 ms plus 500,000 ns, which is
                            // 1.5 ms.
                            long n = DurationUnitKt.convertDurationUnitOverflow(1L, millisUnit, durationUnit);
                            long wholeDiff = endMark / n - startMark / n;
                            long restDiff = endMark % n - startMark % n;
                            elapsed = DurationMath.plus(DurationKt.toDuration(wholeDiff, millisUnit), DurationKt.toDuration(restDiff, durationUnit));
                        } else {
                            elapsed = DurationMath.unaryMinus(diff < 0L ? DurationMath.negativeInfinite() : DurationMath.infinite());
                        }
                    } else {
                        elapsed = DurationKt.toDuration(diff, durationUnit);
                    }
                }
                if (logLevel.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.SDK", "init cost " + DurationMath.inWholeMilliseconds(elapsed) + " ms");
                }
                ((MainViewModel) mainFragment.permissionViewModel.getValue()).handleMapEvent(emptyRegions);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Launched on the main dispatcher so that the action, which receives the layout
                // and view from second and third, starts on the main thread.
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new MainMapActions(mainFragment, (ConstraintLayout) second, (View) third, null, 4));
                return unit;
            }
            default: {
                HashMap parentMap = (HashMap) third;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                long uptimeMillis = SystemClock.uptimeMillis();
                // A snapshot list fixes the indices that pending refers to for the whole run. The
                // collection must hold at least one marker, since pending[0] is written and read.
                List markers = CollectionsKt.toList((Collection) first);
                // pending holds indices of markers not yet clustered. In the first round only
                // pending[0], index 0, is read; candidates are taken as 1 to size - 1 directly.
                int[] pending = new int[markers.size()];
                pending[0] = 0;
                int size = markers.size();
                // The job is read once and checked after each round, so a cancelled scope stops
                // the loop.
                Job job = JobKt.getJob(scope.getCoroutineContext());
                // Markers closer than this to the head on both screen axes, compared strictly,
                // join its cluster, so the test area is a square rather than a circle.
                int clusterSize = MarkerDimens.defaultSize;
                // Group every marker lying within clusterSize of the head marker; the rest go to the next round
                while (true) {
                    // head is the first unclustered index. It is 0 only in the first round,
                    // because index 0 is never written into pending as a candidate.
                    int head = pending[0];
                    long headId = ((MarkerScreenInfo) markers.get(head)).markerId;
                    ArrayList members = new ArrayList<>(4);
                    members.add(new Long(headId));
                    ((HashMap) second).put(new Long(headId), members);
                    parentMap.put(new Long(headId), new Long(headId));
                    int remaining = 0;
                    for (int i = 1; i < size; i++) {
                        int candidate;
                        if (head == 0) {
                            candidate = i;
                        } else {
                            candidate = pending[i];
                        }
                        float dx = Math.abs(((MarkerScreenInfo) markers.get(head)).screenX - ((MarkerScreenInfo) markers.get(candidate)).screenX);
                        float limit = clusterSize;
                        if (dx < limit && Math.abs(((MarkerScreenInfo) markers.get(head)).screenY - ((MarkerScreenInfo) markers.get(candidate)).screenY) < limit) {
                            long memberId = ((MarkerScreenInfo) markers.get(candidate)).markerId;
                            members.add(new Long(memberId));
                            long parentKey = ((MarkerScreenInfo) markers.get(candidate)).markerId;
                            // Each member points straight at its head in parentMap. Distance is
                            // measured from the head only, so two members of one cluster may lie
                            // farther apart than the cluster size.
                            parentMap.put(new Long(parentKey), new Long(headId));
                        } else {
                            int next = remaining + 1;
                            // Misses are compacted to the front of pending. Since remaining never
                            // exceeds i - 1, a slot not yet read is never overwritten.
                            pending[remaining] = candidate;
                            remaining = next;
                        }
                    }
                    if (!job.isActive()) {
                        // Cancelling leaves the two maps holding only the clusters built so far.
                        throw job.getCancellationException();
                    }
                    // Each round removes at least its head, so the loop ends. With cluster size
                    // 50, markers A(0,0), B(10,0) and C(100,0) give head A with B, leaving C in
                    // pending. The next round makes C its own cluster, and remaining is then 0.
                    if (remaining <= 0) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        if (logLevel.compareTo(LogConfig.level) >= 0) {
                            Log.d("FLog.Main", "cluster: " + (uptimeMillis2 - uptimeMillis));
                        }
                        return unit;
                    }
                    size = remaining;
                }
            }
        }
    }
}
