/*
 * Collects navigation back-stack entries until the search screen is current. At that point it
 * navigates to the apply-done destination, marks the matching user in the may-know list as having
 * an application sent, and cancels the collecting scope so no later entry is handled.
 */
package app.relation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.ui.relation.SearchFragment;

import java.util.ArrayList;

import app.adapter.MayKnowAdapter;

import app.friend.binding.SearchBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ApplyDoneHandler implements FlowCollector {
    /**
     * Scope running this collector; cancelling it ends collection after the first match.
     */
    public final CoroutineScope onDone;
    public final SearchFragment fragment;
    public final NavController navController;
    /**
     * Id of the user the application went to, matched against may-know items.
     */
    public final long userId;

    public ApplyDoneHandler(NavController navController, SearchFragment searchFragment, long j, CoroutineScope d) {
        this.navController = navController;
        this.fragment = searchFragment;
        this.userId = j;
        this.onDone = d;
    }

    @Override
    public final Object emit(Object p0, Continuation p1) {
        NavBackStackEntry entry = (NavBackStackEntry) p0;
        // Entries for other destinations are ignored, and collection goes on waiting.
        if (entry.getDestination().getId() == R.id.destSearch) {
            int i = R.id.destApplyDone;
            this.navController.navigate(i, null, null);
            SearchBinding binding = (SearchBinding) this.fragment.binding;
            // The binding is null once the fragment's view is gone. The list update is then
            // skipped, but navigation and cancellation still happen.
            RecyclerView.Adapter adapter2 = binding != null ? binding.rvMayKnow.getAdapter() : null;
            MayKnowAdapter mayKnowAdapter = adapter2 instanceof MayKnowAdapter ? (MayKnowAdapter) adapter2 : null;
            if (mayKnowAdapter != null) {
                ArrayList arrayList = mayKnowAdapter.items;
                int size = arrayList.size();
                // Linear scan for the first item whose id equals userId. i3 stays -1 when no item
                // matches, for example on an empty list.
                int i2 = 0;
                int i3 = -1;
                while (i2 < size) {
                    if (((MayKnowBean) arrayList.get(i2)).id == this.userId) {
                        i3 = i2;
                        break;
                    }
                    i2++;
                }
                if (i3 >= 0) {
                    ((MayKnowBean) arrayList.get(i3)).isSendApply = 1;
                    // Only the found row is refreshed, with payload 0 passed to the adapter's
                    // bind.
                    mayKnowAdapter.notifyItemChanged(i3, 0);
                }
            }
            // Without this, a later return to the search screen would navigate to apply-done a
            // second time.
            CoroutineScopeKt.cancel(this.onDone, null);
        }
        return Unit.INSTANCE;
    }
}
