/*
 * Lists incoming friend applications in a bottom sheet using paging. The constructor builds the
 * adapter and a Pager flow wrapped in a RetryingFlow; both live as long as the fragment, not the
 * view. On each binding the adapter is reattached, any load-state listener from an earlier view is
 * swapped for one tied to the new binding, and a FriendAppliesTask coroutine is launched.
 */
package fun.calrovel.app.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter.FriendApplyClickRef;

import app.adapter.FriendApplyAdapter;
import app.adapter.MarkerActionLambda;

import app.dialog.BindingBottomSheetFragment;

import app.friend.binding.FriendAppliesBinding;

import app.flow2.RetryingFlow;

import app.friend.ApplyListBindingInflater;

import kotlin.jvm.internal.Intrinsics;

import moment.MomentConfig;

import nav.NavLambda;

import app.task.SuspendTask;
import app.task.FriendAppliesTask;

import app.work.CoroutineLauncher;

public final class FriendAppliesFragment extends BindingBottomSheetFragment {

    /**
     * Created once in the constructor, so it survives view recreation. Item clicks are routed to
     * onItemClick with an ApplyBean and an Integer.
     */
    public final FriendApplyAdapter adapter;
    public final RetryingFlow paginator;
    /** The same paging flow under the name its collector (SuspendTask kind 19) reads. */
    public final RetryingFlow applies;
    public int itemCount;
    public View emptyView;
    /**
     * Kept so the listener from a previous view can be removed before a new one is added.
     */
    private MarkerActionLambda loadStateListener;

    public FriendAppliesFragment() {
        super(ApplyListBindingInflater.BINDING_INFLATER);
        FriendApplyClickRef itemClick = new FriendApplyClickRef(2, this, FriendAppliesFragment.class, "onItemClick", "onItemClick(Lfun/calrovel/app/bean/ApplyBean;Ljava/lang/Integer;)V", 0, 0, 16);
        this.adapter = new FriendApplyAdapter(itemClick);
        PagingConfig config = MomentConfig.DEFAULT;
        NavLambda navLambda = new NavLambda(14, this);
        Intrinsics.checkNotNullParameter(config, "config");
        // The Pager is built from the shared default config, with a null initial key and NavLambda
        // as its source factory.
        Pager retryContext = new Pager(config, null, navLambda);
        this.paginator = new RetryingFlow(retryContext.getFlow(), 8, this);
        this.applies = this.paginator;
    }

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle savedInstanceState) {
        FriendAppliesBinding friendAppliesBinding = (FriendAppliesBinding) viewBinding;
        Intrinsics.checkNotNullParameter(friendAppliesBinding, "<this>");
        FrameLayout root = friendAppliesBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.updateSheetInsets(root, friendAppliesBinding.header, friendAppliesBinding.footer, 0);
        RecyclerView recyclerView = friendAppliesBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        PagingDataAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        MarkerActionLambda listener = new MarkerActionLambda(this, 7, friendAppliesBinding);
        // The adapter outlives the view. Without this removal, each rebinding would stack another
        // listener holding a stale binding.
        if (this.loadStateListener != null) {
            adapter.removeLoadStateListener(this.loadStateListener);
        }
        this.loadStateListener = listener;
        adapter.addLoadStateListener(listener);
        CoroutineLauncher.launch(this, null, new FriendAppliesTask(this, null, 19), 3);
    }
}
