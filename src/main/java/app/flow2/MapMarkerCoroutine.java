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
import base.AppContextProvider;
import app.friend.binding.MainLayoutBinding;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.point.PointDetailFragment;
import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import app.executor.LogConfig;
import app.core.LogLevel;
import marker.FootprintMapper;
import marker.MapMarkerCache;
import app.map.marker.MarkerDimens;
import marker.MarkerRefresh;
import marker.MarkerRefreshAll;
import marker.MarkerRefreshById;
import marker.MarkerRefreshByUser;
import marker.MarkerRefreshSkip;
import app.map.marker.MarkerScreenInfo;
import marker.MarkerViewModel;
import marker.UpdateMarkerTask;
import app.comment.MomentDeleteSuspend;
import point.ContactInfo;
import app.geo.tasks.PointTypeInfo;
import app.proto.FriendLocationProto;
import app.proto.FriendRealtimeStatusProto;
import app.flow.CoroutineTask;
import util.Density;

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
import kotlin.time.MonotonicTimeSource;

/**
 * One class carries eight coroutine bodies, selected by kind. The meaning of first, second and
 * third differs per kind, and o casts them to the types that kind expects.
 */
public final class MapMarkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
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
                // Each call builds a fresh instance through o and runs its body with unit. Kinds
                // 0, 1, 2, 4 and 7 return unit no matter what q returns.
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
            case 2: {
                MapMarkerCoroutine coroutine = (MapMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3:
                // Kinds 3, 5 and 6 pass q's result straight through. For kind 3 this is the
                // positions list, not unit.
                return ((MapMarkerCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 4: {
                MapMarkerCoroutine coroutine = (MapMarkerCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5:
                return ((MapMarkerCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((MapMarkerCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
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
            case 2: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((PointDetailFragment) first, (ContactInfo) second, (r9.f_2) third, completion, 2);
                coroutine.receiver = value;
                return coroutine;
            }
            case 3: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((List) first, (FootprintMapper) second, (FootprintMaskView) third, completion, 3);
                coroutine.receiver = value;
                return coroutine;
            }
            case 4: {
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((MarkerRefresh) first, (MarkerLayerLayout) second, (MapMarkerCache) third, completion, 4);
                coroutine.receiver = value;
                return coroutine;
            }
            case 5:
                // Kinds 5 and 6 do not store value as the receiver. They carry this instance's
                // receiver forward as the MapMarkerCache, so it must already hold the cache.
                return new MapMarkerCoroutine((MapMarkerCache) receiver, (FriendLocationProto) first, (UserStatusBean) second, (MarkerLayerLayout) third, completion, 5);
            case 6:
                return new MapMarkerCoroutine((MapMarkerCache) receiver, (FriendRealtimeStatusProto) first, (UserStatusBean) second, (MarkerLayerLayout) third, completion, 6);
            default: {
                // Any kind above 6 comes out as kind 7 after this copy.
                MapMarkerCoroutine coroutine = new MapMarkerCoroutine((Collection) first, (HashMap) second, (HashMap) third, completion, 7);
                coroutine.receiver = value;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EmptyRegions emptyRegions = EmptyRegions.INSTANCE;
        LogLevel logLevel = LogLevel.Debug;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                MainFragment mainFragment = (MainFragment) first;
                ((MainViewModel) mainFragment.mainViewModel.getValue()).handleMapEvent(emptyRegions);
                mainFragment.getEventReporter().report(LogConstants.MAP_INIT);
                MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) second;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 0));
                NavController navigation = (NavController) third;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(mainFragment, navigation, null, 6));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragmentTask(mainFragment, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragmentTask(mainFragment, null, 2));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 1));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 2));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDataSuspend(mainFragment, mainLayoutBinding, null, 3));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.o0_2(mainFragment, mainLayoutBinding, navigation, null, 2));
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                MainFragment mainFragment = (MainFragment) first;
                // Both marks subtract the same base, so only their difference matters.
                long startMark = System.nanoTime() - MonotonicTimeSource.zero;
                try {
                    Context applicationContext = mainFragment.requireContext().getApplicationContext();
                    // SDK setup runs only while the SDK reports it is not initialized. Later calls
                    // cost just this check and the timing below.
                    if (!SDKInitializer.isInitialized()) {
                        OpenLogUtil.setMapLogEnable(false);
                        OpenLogUtil.setNativeLogAnalysisEnable(false);
                        SDKInitializer.setApiKey("YOUR_BAIDU_MAP_API_KEY");
                        SDKInitializer.setCoordType(CoordType.GCJ02);
                        // Privacy consent is set before initialize; the SDK expects it in that
                        // order.
                        SDKInitializer.setAgreePrivacy(applicationContext, true);
                        SDKInitializer.initialize(applicationContext);
                    }
                } catch (Exception e) {
                    if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                        Log.e("FLog.SDK", "init error", e);
                    }
                }
                long endMark = System.nanoTime() - MonotonicTimeSource.zero;
                DurationUnit durationUnit = DurationUnit.NANOSECONDS;
                long elapsed;
                // Elapsed time between the two marks, saturating on overflow
                if ((startMark - 1L | 1L) == Long.MAX_VALUE) {
                    elapsed = rl.a_2.h(startMark < 0L ? rl.a_2.b : rl.a_2.a);
                } else {
                    long diff = endMark - startMark;
                    // This is true only when the subtraction overflowed, meaning the marks differ
                    // in sign and diff took the wrong sign. Example: endMark = Long.MAX_VALUE and
                    // startMark = -1 wraps diff to Long.MIN_VALUE.
                    if (((diff ^ endMark) & ~(diff ^ startMark)) < 0L) {
                        DurationUnit millisUnit = DurationUnit.MILLISECONDS;
                        if (durationUnit.compareTo(millisUnit) < 0) {
                            // Each mark is split by n into a quotient and a remainder. Those
                            // differences cannot overflow, and each part is summed in its own
                            // unit.
                            long n = DurationUnitKt.convertDurationUnitOverflow(1L, millisUnit, durationUnit);
                            long wholeDiff = endMark / n - startMark / n;
                            long restDiff = endMark % n - startMark % n;
                            elapsed = rl.a_2.e(DurationKt.toDuration(wholeDiff, millisUnit), DurationKt.toDuration(restDiff, durationUnit));
                        } else {
                            elapsed = rl.a_2.h(diff < 0L ? rl.a_2.b : rl.a_2.a);
                        }
                    } else {
                        elapsed = DurationKt.toDuration(diff, durationUnit);
                    }
                }
                if (logLevel.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.SDK", "init cost " + rl.a_2.g(elapsed) + " ms");
                }
                ((MainViewModel) mainFragment.mainViewModel.getValue()).handleMapEvent(emptyRegions);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new MainMapActions(mainFragment, (ConstraintLayout) second, (View) third, null, 4));
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                ContactInfo contactInfo = (ContactInfo) second;
                r9.v_2 markerBuilder = null;
                build: {
                    r9.h_2 icon;
                    try {
                        // Types 2, 3, 4 and 109 use fixed 64dp icons. Every other type gets a 40dp
                        // icon looked up by id, with the unknown icon when no entry matches.
                        int size = Density.dp(64);
                        int type = contactInfo.type;
                        int iconRes;
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type != 109) {
                                        size = Density.dp(40);
                                        // Linear search; the first entry whose id equals type
                                        // wins.
                                        Iterator it = PointTypeInfo.entries.iterator();
                                        Object match;
                                        do {
                                            if (!it.hasNext()) {
                                                match = null;
                                                break;
                                            }
                                            match = it.next();
                                        } while (((PointTypeInfo) match).id != type);
                                        PointTypeInfo pointTypeInfo = (PointTypeInfo) match;
                                        iconRes = pointTypeInfo != null ? pointTypeInfo.iconRes : R.drawable.ic_point_type_unknown_24;
                                    } else {
                                        iconRes = R.drawable.ic_point_type_funfair_80;
                                    }
                                } else {
                                    iconRes = R.drawable.ic_point_type_school_80;
                                }
                            } else {
                                iconRes = R.drawable.ic_point_type_company_80;
                            }
                        } else {
                            iconRes = R.drawable.ic_point_type_home_80;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        new Canvas(createBitmap);
                        Resources resources = AppContextProvider.getContext().getResources();
                        ThreadLocal threadLocal = ResourcesCompat.sTempTypedValue;
                        Drawable drawable = resources.getDrawable(iconRes, null);
                        Intrinsics.checkNotNull(drawable);
                        Canvas canvas = new Canvas(createBitmap);
                        // This set must match the type branches above. A type given its own icon
                        // above but missing here would be drawn as a tile.
                        if (ArraysKt.asList(new Integer[]{2, 3, 4, 109}).contains(type)) {
                            drawable.setBounds(0, 0, size, size);
                            drawable.draw(canvas);
                        } else {
                            // Draw the icon tinted black on a white rounded tile with a drop shadow
                            float f = Density.density;
                            float f2 = 4;
                            float f3 = 1.0f * f;
                            // The tile is shortened by four shadow units: it is shifted by two,
                            // and two more are left for the shadow's offset and blur. Example:
                            // density 2 and size 80 give f3 2, f4 72 and a corner radius of 20.
                            float f4 = size - (f2 * f3);
                            float min = Math.min(createBitmap.getWidth(), createBitmap.getHeight()) / f2;
                            Paint paint = new Paint(1);
                            paint.setColor(-1);
                            paint.setColorFilter(null);
                            paint.setShadowLayer(f3, f3, f3, 1717986918);
                            float f5 = 2 * f3;
                            canvas.translate(f5, f5);
                            canvas.drawRoundRect(0.0f, 0.0f, f4, f4, min, min, paint);
                            int iconSize = MathKt.roundToInt(0.8f * f4);
                            // Centres the icon inside the tile. Example: f4 72 and iconSize 58
                            // give an offset of 7.
                            float f6 = (f4 - iconSize) / 2.0f;
                            canvas.translate(f6, f6);
                            drawable.setBounds(0, 0, iconSize, iconSize);
                            drawable.setTint(-16777216);
                            drawable.draw(canvas);
                            // Clearing the tint keeps the black tint from staying on the drawable
                            // after this draw.
                            drawable.setTintList(null);
                        }
                        icon = r9.i.a(createBitmap);
                    } catch (Exception e) {
                        break build;
                    }
                    markerBuilder = new r9.v_2();
                    markerBuilder.a = new LatLng(contactInfo.latitude, contactInfo.longitude);
                    markerBuilder.c = 0.5f;
                    // This check sits outside the try, so a null icon ends in an exception instead
                    // of a null builder.
                    if (icon == null) {
                        throw new IllegalArgumentException("BDMapSDKException: marker's icon can not be null");
                    }
                    markerBuilder.b = icon;
                    markerBuilder.d = false;
                }
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new MomentDeleteSuspend((r9.f_2) third, markerBuilder, null, 1));
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                List points = (List) first;
                // One placeholder PointF is added per point, in the same order as index. Slot
                // index therefore belongs to the task launched for that point.
                ArrayList positions = new ArrayList<>(points.size());
                Iterator it = points.iterator();
                int index = 0;
                while (it.hasNext()) {
                    GeoPoint point = (GeoPoint) it.next();
                    positions.add(new PointF());
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new androidx.lifecycle.o0_2(point, (FootprintMapper) second, (FootprintMaskView) third, positions, index,
                            null));
                    index++;
                }
                return positions;
            }
            case 4: {
                MapMarkerCache mapMarkerCache = (MapMarkerCache) third;
                MarkerLayerLayout layout = (MarkerLayerLayout) second;
                HashMap markerViews = layout.markerViews;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                MarkerRefresh refresh = (MarkerRefresh) first;
                // Only users that have both a marker view and a cached status get an update. Views
                // with no cached status are skipped.
                if (Intrinsics.areEqual(refresh, MarkerRefreshAll.INSTANCE)) {
                    for (Object key : markerViews.keySet()) {
                        long userId = ((Number) key).longValue();
                        UserStatusBean userStatusBean = (UserStatusBean) mapMarkerCache.dataMap.get(new Long(userId));
                        if (userStatusBean == null) {
                            continue;
                        }
                        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new UpdateMarkerTask(layout, userStatusBean, (MapMarkerCache) third, userId, null));
                    }
                } else {
                    long userId;
                    if (refresh instanceof MarkerRefreshById) {
                        userId = ((MarkerRefreshById) refresh).id;
                    } else {
                        if (!(refresh instanceof MarkerRefreshByUser)) {
                            if (!(refresh instanceof MarkerRefreshSkip)) {
                                // Skip leaves everything unchanged. A MarkerRefresh subtype not
                                // listed here throws.
                                throw new NoWhenBranchMatchedException();
                            }
                            return unit;
                        }
                        userId = ((MarkerRefreshByUser) refresh).userId;
                    }
                    UserStatusBean userStatusBean = (UserStatusBean) mapMarkerCache.dataMap.get(new Long(userId));
                    if (userStatusBean != null) {
                        MarkerViewModel vm = layout.vm;
                        // layout.vm must be set before a single-user refresh. A null vm ends in an
                        // exception.
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        MarkerScreenInfo screenInfo = vm.screenInfoOf(userStatusBean);
                        if (screenInfo != null) {
                            // The position is cached even when no marker view exists yet for the
                            // user.
                            mapMarkerCache.positionMap.put(new Long(userId), screenInfo);
                            AnimMarkerView animMarkerView = (AnimMarkerView) markerViews.get(new Long(userId));
                            if (animMarkerView != null) {
                                animMarkerView.updatePosition(screenInfo);
                            }
                        }
                    }
                }
                return unit;
            }
            case 5: {
                ResultKt.throwOnFailure(result);
                MapMarkerCache mapMarkerCache = (MapMarkerCache) this.receiver;
                Map map = mapMarkerCache.dataMap;
                FriendLocationProto friendLocationProto = (FriendLocationProto) first;
                Long key = new Long(friendLocationProto.userId);
                UserStatusBean userStatusBean = (UserStatusBean) second;
                // The status is stored first, even when no view is updated. The view is refreshed
                // only when both the view and the user's group exist.
                map.put(key, userStatusBean);
                HashMap markerViews = ((MarkerLayerLayout) third).markerViews;
                AnimMarkerView animMarkerView = (AnimMarkerView) markerViews.get(new Long(friendLocationProto.userId));
                if (animMarkerView != null) {
                    Map groupMap = mapMarkerCache.groupMap;
                    List group = (List) groupMap.get(new Long(friendLocationProto.userId));
                    if (group != null) {
                        animMarkerView.updateWith(userStatusBean, group);
                    }
                }
                return unit;
            }
            case 6: {
                ResultKt.throwOnFailure(result);
                MapMarkerCache mapMarkerCache = (MapMarkerCache) this.receiver;
                Map map = mapMarkerCache.dataMap;
                FriendRealtimeStatusProto friendRealtimeStatusProto = (FriendRealtimeStatusProto) first;
                Long key = new Long(friendRealtimeStatusProto.userId);
                UserStatusBean userStatusBean = (UserStatusBean) second;
                map.put(key, userStatusBean);
                HashMap markerViews = ((MarkerLayerLayout) third).markerViews;
                AnimMarkerView animMarkerView = (AnimMarkerView) markerViews.get(new Long(friendRealtimeStatusProto.userId));
                if (animMarkerView != null) {
                    Map groupMap = mapMarkerCache.groupMap;
                    List group = (List) groupMap.get(new Long(friendRealtimeStatusProto.userId));
                    // Unlike kind 5, a missing group does not stop the update; uk.p_2.a is passed
                    // in its place.
                    animMarkerView.updateWith(userStatusBean, group == null ? EmptyList.INSTANCE : group);
                }
                return unit;
            }
            default: {
                HashMap parentMap = (HashMap) third;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                long uptimeMillis = SystemClock.uptimeMillis();
                List markers = CollectionsKt.toList((Collection) first);
                // The collection must not be empty, since pending[0] needs at least one slot.
                int[] pending = new int[markers.size()];
                pending[0] = 0;
                int size = markers.size();
                Job job = JobKt.getJob(scope.getCoroutineContext());
                int clusterSize = MarkerDimens.defaultSize;
                // Group every marker lying within clusterSize of the head marker; the rest go to the next round
                while (true) {
                    // In the first round the head is index 0 and candidates are indices 1 to
                    // size-1. In later rounds the head and candidates are read from pending. Index
                    // 0 never returns to pending, so head == 0 marks the first round.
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
                        // Both axes use a strict comparison, so a marker exactly clusterSize away
                        // stays out.
                        if (dx < limit && Math.abs(((MarkerScreenInfo) markers.get(head)).screenY - ((MarkerScreenInfo) markers.get(candidate)).screenY) < limit) {
                            long memberId = ((MarkerScreenInfo) markers.get(candidate)).markerId;
                            members.add(new Long(memberId));
                            long parentKey = ((MarkerScreenInfo) markers.get(candidate)).markerId;
                            parentMap.put(new Long(parentKey), new Long(headId));
                        } else {
                            int next = remaining + 1;
                            // pending is compacted in place while being read. remaining never
                            // exceeds i - 1, so no unread candidate is overwritten. Example: x at
                            // 0, 10, 100, 105 with clusterSize 50 gives the groups {0,1} and then
                            // {2,3}.
                            pending[remaining] = candidate;
                            remaining = next;
                        }
                    }
                    if (!job.isActive()) {
                        throw job.getCancellationException();
                    }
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

    /**
     * The cache goes into receiver; this constructor serves kinds 5 and 6.
     */
    public MapMarkerCoroutine(MapMarkerCache mapMarkerCache, Object first, UserStatusBean userStatusBean, MarkerLayerLayout layout, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = mapMarkerCache;
        this.first = first;
        this.second = userStatusBean;
        this.third = layout;
    }
}
