package app.flow2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.map.marker.MarkerScreenInfo;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import app.map.marker.ClusterData;
import app.map.marker.MarkerState;
import app.map.marker.MarkerRefreshAll;
import app.map.marker.MarkerRefreshById;
import app.map.marker.MarkerRefreshByUser;
import app.map.marker.IdleMarkerState;
import app.map.marker.MapViewModel;
import app.map.marker.MarkerLoadCoroutine;
import app.proto.FriendLocationProto;
import app.proto.FriendRealtimeStatusProto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kinds 4, 5 and 6 of MapMarkerCoroutine, moved to a class of their own: the marker layer's status
 * cache (ClusterData) refreshes marker views on a MarkerState refresh (4) and stores a friend's new
 * location (5) or realtime status (6) and updates that friend's marker view. Kinds and constructors
 * are those of MapMarkerCoroutine, so callers only change the class name.
 */
public final class MarkerCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object receiver;

    public MarkerCacheCoroutine(Object first, Object second, Object third, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The cache goes into receiver; this constructor serves kinds 5 and 6.
     */
    public MarkerCacheCoroutine(ClusterData mapMarkerCache, Object first, UserStatusBean userStatusBean, MarkerLayerLayout layout, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = mapMarkerCache;
        this.first = first;
        this.second = userStatusBean;
        this.third = layout;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.kind) {
            default:
            case 4: {
                MarkerCacheCoroutine coroutine = (MarkerCacheCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 5:
                return ((MarkerCacheCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((MarkerCacheCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            default:
            case 4: {
                MarkerCacheCoroutine coroutine = new MarkerCacheCoroutine((MarkerState) first, (MarkerLayerLayout) second, (ClusterData) third, completion, 4);
                coroutine.receiver = value;
                return coroutine;
            }
            case 5:
                // Kinds 5 and 6 do not store value as the receiver. They carry this instance's
                // receiver forward as the ClusterData, so it must already hold the cache.
                return new MarkerCacheCoroutine((ClusterData) receiver, (FriendLocationProto) first, (UserStatusBean) second, (MarkerLayerLayout) third, completion, 5);
            case 6:
                return new MarkerCacheCoroutine((ClusterData) receiver, (FriendRealtimeStatusProto) first, (UserStatusBean) second, (MarkerLayerLayout) third, completion, 6);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.kind) {
            default:
            case 4: {
                ClusterData mapMarkerCache = (ClusterData) third;
                MarkerLayerLayout layout = (MarkerLayerLayout) second;
                HashMap markerViews = layout.markerViews;
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                MarkerState refresh = (MarkerState) first;
                // Only users that have both a marker view and a cached status get an update. Views
                // with no cached status are skipped.
                if (Intrinsics.areEqual(refresh, MarkerRefreshAll.INSTANCE)) {
                    for (Object key : markerViews.keySet()) {
                        long userId = ((Number) key).longValue();
                        UserStatusBean userStatusBean = (UserStatusBean) mapMarkerCache.dataMap.get(new Long(userId));
                        if (userStatusBean == null) {
                            continue;
                        }
                        BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MarkerLoadCoroutine(layout, userStatusBean, (ClusterData) third, userId, null));
                    }
                } else {
                    long userId;
                    if (refresh instanceof MarkerRefreshById) {
                        userId = ((MarkerRefreshById) refresh).id;
                    } else {
                        if (!(refresh instanceof MarkerRefreshByUser)) {
                            if (!(refresh instanceof IdleMarkerState)) {
                                // Skip leaves everything unchanged. A MarkerState subtype not
                                // listed here throws.
                                throw new NoWhenBranchMatchedException();
                            }
                            return unit;
                        }
                        userId = ((MarkerRefreshByUser) refresh).userId;
                    }
                    UserStatusBean userStatusBean = (UserStatusBean) mapMarkerCache.dataMap.get(new Long(userId));
                    if (userStatusBean != null) {
                        MapViewModel vm = layout.viewModel;
                        // layout.vm must be set before a single-user refresh. A null vm ends in an
                        // exception.
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        MarkerScreenInfo screenInfo = vm.getScreenInfo(userStatusBean);
                        if (screenInfo != null) {
                            // The position is cached even when no marker view exists yet for the
                            // user.
                            mapMarkerCache.posMap.put(new Long(userId), screenInfo);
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
                ClusterData mapMarkerCache = (ClusterData) this.receiver;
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
                ClusterData mapMarkerCache = (ClusterData) this.receiver;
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
        }
    }
}
