/*
 * Collects values from two flows for the main map fragment, with kind choosing the handler. Kind 0
 * treats each value as a position in the marker user list and asks the main view model to centre
 * on that user. Any other kind refreshes the badge of the matching chat page in the view pager.
 * Both return Unit without suspending.
 */
package app.flow2;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MapChatAdapter;
import app.adapter.MarkerUserAdapter;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.map.marker.CenterGroup;
import app.map.marker.SwitchEvent;
import app.proto.ChatBadgeEvent;
import androidx.recyclerview.widget.RecyclerView;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;

import java.util.List;

public final class StatusUpdater implements FlowCollector {
    public final MainFragment fragment;
    public final int kind;

    public StatusUpdater(MainFragment mainFragment, int i) {
        this.kind = i;
        this.fragment = mainFragment;
    }

    @Override // app.collect.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The position indexes the adapter's users list and is sent with the adapter's
                // lastUpdate. An out-of-range position or any other exception is swallowed, so
                // collection goes on.
                final int intValue = ((Number) obj).intValue();
                final MainFragment mainFragment = this.fragment;
                try {
                    MarkerUserAdapter markerUserAdapter = mainFragment.config;
                    long userId = ((UserStatusBean) ((List) markerUserAdapter.users).get(intValue)).getId();
                    long lastUpdate = markerUserAdapter.lastUpdate;
                    mainFragment.getMainViewModel().dispatch(new SwitchEvent(new CenterGroup(lastUpdate, userId, false)));
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            default:
                // Values that are not ChatBadgeEvent are ignored. A null pager throws the
                // uninitialized-property error for "pager", while another adapter type or an
                // unknown id (negative position) is skipped.
                ChatBadgeEvent event = obj instanceof ChatBadgeEvent ? (ChatBadgeEvent) obj : null;
                if (event != null) {
                    ViewPager2 viewPager2 = this.fragment.viewPager;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    RecyclerView.Adapter recyclerAdapter = viewPager2.getAdapter();
                    MapChatAdapter mapChatAdapter = recyclerAdapter instanceof MapChatAdapter ? (MapChatAdapter) recyclerAdapter : null;
                    if (mapChatAdapter != null) {
                        int findPositionById = mapChatAdapter.findPositionById(event.id);
                        if (findPositionById >= 0) {
                            // The count goes as the change payload, so the adapter gets a
                            // partial-change notification for that one position.
                            mapChatAdapter.notifyItemChanged(findPositionById, new Integer(event.count));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
