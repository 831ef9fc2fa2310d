/*
 * Suspend lambda taking two values plus a continuation, with three unrelated bodies chosen by
 * taskId. Body 0 reconciles a MarkerLayerLayout's AnimMarkerView children with a ClusterData
 * result and the current MapItem. Body 1 picks the stronger of two paging viewport hints. Body 2
 * maps a pair of neighbouring list items to an optional header label for a FriendAppliesFragment.
 * invoke always builds a fresh instance holding the two arguments and runs invokeSuspend on it, so
 * the receiving instance only supplies owner and taskId.
 */
package app.map.marker;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.executor.LogConfig;
import app.core.LogLevel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.friend.FriendAppliesFragment;
import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.jvm.functions.Function3;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import androidx.paging.HintHandlerKt;
import androidx.paging.LoadType;
import androidx.paging.GenerationalViewportHint;

import kotlin.ResultKt;

import strings.Strings;

public final class ClusterSyncTask extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
    /**
     * Set by invoke on the fresh instance before invokeSuspend reads it, together with secondArg.
     */
    public Object firstArg;
    public Object secondArg;
    /**
     * Only 0 and 1 are matched exactly. Every other value runs body 2.
     */
    public final int taskId;
    /**
     * Cast according to taskId: a MarkerLayerLayout for 0, a LoadType for 1, a
     * FriendAppliesFragment otherwise.
     */
    public final Object owner;

    /**
     * Arity 3 counts the two values plus the continuation.
     */
    public ClusterSyncTask(final Object owner, final Continuation continuation, final int taskId) {
        super(3, continuation);
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object first, final Object second, final Object continuation) {
        switch (this.taskId) {
            case 0: {
                // Body 0 ignores what invokeSuspend returns and hands back Unit to the caller.
                final ClusterSyncTask clusterSyncTask = new ClusterSyncTask((MarkerLayerLayout)this.owner, (Continuation)continuation, 0);
                clusterSyncTask.firstArg = (ClusterData)first;
                clusterSyncTask.secondArg = (MapItem)second;
                final Unit unit = Unit.INSTANCE;
                clusterSyncTask.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                final ClusterSyncTask clusterSyncTask1 = new ClusterSyncTask((LoadType)this.owner, (Continuation)continuation, 1);
                clusterSyncTask1.firstArg = (GenerationalViewportHint)first;
                clusterSyncTask1.secondArg = (GenerationalViewportHint)second;
                // Body 1's result is the chosen hint, so it is passed straight back.
                return clusterSyncTask1.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                final ClusterSyncTask clusterSyncTask2 = new ClusterSyncTask((FriendAppliesFragment)this.owner, (Continuation)continuation, 2);
                clusterSyncTask2.firstArg = first;
                clusterSyncTask2.secondArg = second;
                return clusterSyncTask2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object obj) {
        switch (this.taskId) {
            case 0: {
                final MarkerLayerLayout markerLayerLayout = (MarkerLayerLayout)this.owner;
                final HashMap markerViews = markerLayerLayout.markerViews;
                final ClusterData clusterData = (ClusterData)this.firstArg;
                final MapItem mapItem = (MapItem)this.secondArg;
                // Rethrows if the resumed value carries a failure, before any view work starts.
                ResultKt.throwOnFailure(obj);
                // Logs only when the configured level is Debug or more verbose, because compareTo
                // returns 0 or less for those levels.
                if (LogConfig.level.compareTo(LogLevel.Debug) <= 0) {
                    Log.d("FLog.Main", "clusterData, state: " + mapItem);
                }

                // MessageType is the only state that rebuilds every marker view. Centred states
                // touch one id, and CenterPoint hides all views.
                if (Intrinsics.areEqual(mapItem, MessageType.INSTANCE)) {
                    final ArrayDeque viewPool = markerLayerLayout.viewPool;
                    // selectNearest runs before the views are reconciled against the same
                    // ClusterData.
                    markerLayerLayout.selectNearest(clusterData);
                    final HashMap posMap = clusterData.posMap;
                    final Map groupMap = clusterData.groupMap;
                    // Views of markers that are no longer shown, to be reused or dropped
                    final ArrayDeque reusable = new ArrayDeque();
                    // First pass: a view survives only if its id is still a group key and its
                    // screen info exists and is visible. Any other view, for example one whose
                    // posMap entry is missing or hidden, is removed from markerViews and queued
                    // for reuse.
                    final Iterator iterator = markerViews.entrySet().iterator();
                    while (iterator.hasNext()) {
                        final Map.Entry entry = (Map.Entry)iterator.next();
                        if (groupMap.containsKey(entry.getKey())) {
                            final MarkerScreenInfo info = (MarkerScreenInfo)posMap.get(entry.getKey());
                            if (info != null && info.visible) {
                                continue;
                            }
                        }
                        reusable.add(entry.getValue());
                        iterator.remove();
                    }

                    // Second pass: ids without visible screen info or without status data in
                    // dataMap are skipped, so they get no view.
                    for (Map.Entry entry : (Set<Map.Entry>)groupMap.entrySet()) {
                        final long longValue = ((Number)entry.getKey()).longValue();
                        final List value = (List)entry.getValue();
                        final MarkerScreenInfo screenInfo = (MarkerScreenInfo)posMap.get(longValue);

                        if (screenInfo == null) {
                            continue;
                        }

                        if (!screenInfo.visible) {
                            continue;
                        }

                        final UserStatusBean userStatusBean = (UserStatusBean)clusterData.dataMap.get(longValue);
                        if (userStatusBean == null) {
                            continue;
                        }

                        AnimMarkerView animMarkerView;
                        // An id that has no view takes one from reusable first; that view is still
                        // a child, so no addView is needed. Failing that, it takes one from the
                        // shared viewPool, and failing both it creates a new view. The last two
                        // cases are added as children.
                        if ((animMarkerView = (AnimMarkerView)markerViews.get(longValue)) == null) {
                            animMarkerView = (AnimMarkerView)reusable.poll();
                            if (animMarkerView != null) {
                                markerViews.put(longValue, animMarkerView);
                            }
                            else {
                                animMarkerView = (AnimMarkerView)viewPool.poll();
                                if (animMarkerView == null) {
                                    final Context context = markerLayerLayout.getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                    final MapViewModel viewModel = markerLayerLayout.viewModel;
                                    // Creating a view needs the view model. If it is unset, this
                                    // throws naming vm.
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                                        throw null;
                                    }
                                    animMarkerView = new AnimMarkerView(context, null, viewModel.uiState, 6);
                                    // New views get a defaultSize square, the layout's shared
                                    // click handler, and z 100.
                                    animMarkerView.setLayoutParams(new FrameLayout.LayoutParams(MarkerDimens.defaultSize, MarkerDimens.defaultSize));
                                    animMarkerView.setOnClickListener(markerLayerLayout.markerClickHandler);
                                    animMarkerView.setZ(100.0f);
                                }
                                markerViews.put(longValue, animMarkerView);
                                markerLayerLayout.addView(animMarkerView);
                            }

                            // Only views newly assigned to an id in this pass are flagged for a
                            // pending animation. Views kept from the last pass are updated without
                            // it.
                            animMarkerView.setPendingAnimation(true);
                        }

                        // Every shown marker is rebound with its status bean and group list, then
                        // positioned from its screen info.
                        animMarkerView.updateWith(userStatusBean, value);
                        animMarkerView.applyLayoutInfo(screenInfo);
                    }

                    // Leftover views are detached from the layout. The pool keeps at most 16 of
                    // them and drops the rest; for example, 20 leftovers with an empty pool leave
                    // 16 pooled and 4 dropped.
                    final Iterator reusableIterator = reusable.iterator();
                    Intrinsics.checkNotNullExpressionValue(reusableIterator, "iterator(...)");
                    while (reusableIterator.hasNext()) {
                        final AnimMarkerView unusedView = (AnimMarkerView)reusableIterator.next();
                        markerLayerLayout.removeView(unusedView);
                        if (viewPool.size() < 16) {
                            viewPool.add(unusedView);
                        }
                    }
                }
                else if (mapItem instanceof CenterFriend) {
                    // A centred friend or group member rebinds only that id.
                    MarkerLayerLayout.bindMarker(markerLayerLayout, clusterData, ((CenterFriend)mapItem).id);
                }
                else if (mapItem instanceof CenterGroup) {
                    MarkerLayerLayout.bindMarker(markerLayerLayout, clusterData, ((CenterGroup)mapItem).id);
                }
                else {
                    // Any MapItem other than the four handled kinds throws
                    // NoWhenBranchMatchedException.
                    if (!(mapItem instanceof CenterPoint)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    // Views are set to GONE (8) but stay in markerViews, so a later MessageType
                    // pass can bring them back.
                    final Iterator iterator3 = markerViews.values().iterator();

                    while (iterator3.hasNext()) {
                        final Object next = iterator3.next();
                        Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                        ((AnimMarkerView)next).setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                // Body 1: a higher generation id wins outright. At equal generations, current wins
                // only if shouldPrioritizeOver ranks its hint above the previous one for this
                // LoadType; otherwise previous is kept. For example, generations 3 and 2 return
                // current.
                final GenerationalViewportHint previous = (GenerationalViewportHint)this.firstArg;
                final GenerationalViewportHint current = (GenerationalViewportHint)this.secondArg;
                final LoadType loadType = (LoadType)this.owner;
                Intrinsics.checkNotNullParameter(current, "<this>");
                Intrinsics.checkNotNullParameter(previous, "previous");
                if (current.getGenerationId() > previous.getGenerationId()) {
                    return current;
                }
                if (current.getGenerationId() < previous.getGenerationId()) {
                    return previous;
                }
                if (HintHandlerKt.shouldPrioritizeOver(current.getHint(), previous.getHint(), loadType)) {
                    return current;
                }
                return previous;
            }
            default: {
                final Object before = this.firstArg;
                final Object after = this.secondArg;
                ResultKt.throwOnFailure(obj);
                // Body 2: produces a label only at the start of the list (before is null), when
                // the first item is an ApplyBean with applyType 0 and handleStatus 0. The label is
                // the fixed prefix joined with the fragment's itemCount. Every other pair gives
                // null.
                if (before == null && after instanceof ApplyBean && ((ApplyBean) after).applyType == 0 && ((ApplyBean)after).handleStatus == 0) {
                    return Strings.concat("待处理-", ((FriendAppliesFragment)this.owner).itemCount);
                }
                return null;
            }
        }
    }
}
