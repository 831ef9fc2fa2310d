/*
 * Click callback for map views, where kind picks the behaviour. Kind 0 turns a clicked marker into
 * a SwitchEvent sent to the layout's view model; every other kind passes the view's Long tag to
 * the layout's onPhotoClick handler. A marker that is not aggregated, or an aggregated one whose
 * group list holds at most one item, switches to a CenterFriend for its uid; a group with more
 * than one item switches to a CenterGroup. The layout's viewModel is read at click time, so it
 * must be assigned before any marker is clicked.
 */
package app.map.marker;

import android.view.View;

import app.executor.LogConfig;
import app.core.LogLevel;

import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;

public final class MarkerClickListener implements Function1 {
    /**
     * Fixed at construction: 0 selects marker handling and any other value selects photo handling.
     */
    public final int kind;

    public MarkerClickListener(MarkerLayerLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    public final MarkerLayerLayout layout;

    @Override
    public java.lang.Object invoke(java.lang.Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
        case 0: {
            View view = (View) obj;
            Intrinsics.checkNotNullParameter(view, "it");
            AnimMarkerView animMarkerView = null;
            // A view that is not an AnimMarkerView is ignored, and the call returns Unit without
            // dispatching anything.
            if (view instanceof AnimMarkerView) {
                animMarkerView = (AnimMarkerView) view;
            }

            if (animMarkerView != null) {
                long uid = animMarkerView.getUid();
                // The message is written only when Debug compares at or above LogConfig.level in
                // enum order.
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    android.util.Log.d("FLog.Marker", "marker click: " + uid);
                }

                if (!animMarkerView.isAggregated) {
                    MapViewModel vm = this.layout.viewModel;
                    // An unset viewModel raises the uninitialized-property exception, so the throw
                    // null after it is never reached.
                    if (vm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                        throw null;
                    }

                    vm.dispatch(new SwitchEvent(new CenterFriend(uid, null)));
                } else {
                    MapViewModel vm = this.layout.viewModel;
                    if (vm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vm");
                        throw null;
                    }

                    ClusterData itemlist = (ClusterData) vm.clusterData.getValue();
                    // groupMap is looked up by the marker uid. clusterData must already hold a
                    // value here, because the result of getValue() is used without a null check.
                    List itemlist1 = (List) itemlist.groupMap.get(uid);
                    // A missing list, or a list of size 1, is treated as a single friend. For
                    // example, size 3 gives a group switch, while size 1 or null gives a friend
                    // switch.
                    if (itemlist1 != null && itemlist1.size() > 1) {
                        MapViewModel vm2 = this.layout.viewModel;
                        if (vm2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }

                        // isNew is always true on this path, and the uid serves as both group and
                        // id.
                        vm2.dispatch(new SwitchEvent(new CenterGroup(uid, uid, true)));
                    } else {
                        MapViewModel vm3 = this.layout.viewModel;
                        if (vm3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }

                        vm3.dispatch(new SwitchEvent(new CenterFriend(uid, null)));
                    }
                }
            }

            return unit;
        }
        default: {
            View view = (View) obj;
            Intrinsics.checkNotNullParameter(view, "it");
            Object obj2 = view.getTag();
            Long tagId = null;
            // Only a Long tag counts; any other tag, or no tag, leaves the click unhandled.
            if (obj2 instanceof Long) {
                tagId = (Long) obj2;
            }

            if (tagId != null) {
                Function1 function1 = this.layout.onPhotoClick;
                // onPhotoClick is optional, so a null handler drops the click without error.
                if (function1 != null) {
                    function1.invoke(tagId);
                }
            }

            return unit;
        }
        }
    }
}
