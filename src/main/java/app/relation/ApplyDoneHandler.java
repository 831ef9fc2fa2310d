package app.relation;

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
import kotlinx.coroutines.flow.FlowCollector;

public final class ApplyDoneHandler implements FlowCollector {
    public final CoroutineScope onDone;
    public final SearchFragment fragment;
    public final o5.y_2 navController;
    public final long userId;

    public ApplyDoneHandler(o5.y_2 navController, SearchFragment searchFragment, long j, CoroutineScope d) {
        this.navController = navController;
        this.fragment = searchFragment;
        this.userId = j;
        this.onDone = d;
    }

    @Override
    public final Object emit(Object p0, Continuation p1) {
        // Entries whose destination is not destSearch are ignored.
        o5.i entry = (o5.i) p0;
        if (entry.b.b.a == R.id.destSearch) {
            int i = R.id.destApplyDone;
            this.navController.c(i, null, null);
            // The binding can be null here, and then the list is left alone while navigation and
            // sl.a0_2.g still run.
            SearchBinding binding = (SearchBinding) this.fragment.binding;
            RecyclerView.Adapter adapter2 = binding != null ? binding.rvMayKnow.getAdapter() : null;
            MayKnowAdapter mayKnowAdapter = adapter2 instanceof MayKnowAdapter ? (MayKnowAdapter) adapter2 : null;
            if (mayKnowAdapter != null) {
                ArrayList arrayList = mayKnowAdapter.items;
                int size = arrayList.size();
                int i2 = 0;
                int i3 = -1;
                // Linear scan that stops at the first item whose id equals userId, so only the
                // first duplicate is marked.
                while (i2 < size) {
                    if (((MayKnowBean) arrayList.get(i2)).id == this.userId) {
                        i3 = i2;
                        break;
                    }
                    i2++;
                }
                if (i3 >= 0) {
                    ((MayKnowBean) arrayList.get(i3)).isSendApply = 1;
                    mayKnowAdapter.g(i3, 0);
                }
            }
            // Runs on every destSearch entry, whether or not a matching item was found.
            sl.a0_2.g(this.onDone);
        }
        return Unit.INSTANCE;
    }
}
