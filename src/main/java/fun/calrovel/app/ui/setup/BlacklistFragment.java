/*
 * Shows the blacklist in a sheet as a paged list. The constructor builds the adapter, whose item
 * and remove clicks go to two ActionHandler objects, and a Pager flow whose pages come from
 * ObjectFactory 9. Once the binding is ready, the list gets a vertical LinearLayoutManager and the
 * adapter, a load-state listener tied to that binding is added, and BlacklistTask is launched.
 * onDestroyView removes the listener again.
 */
package fun.calrovel.app.ui.setup;

import app.flow.ViewActionHandler;
import app.flow.BlacklistViewActions;

import app.blacklist.ActionHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.flow2.ObjectFactory;

import app.friend.binding.FragBlacklistBinding;

import app.dialog.BindingBottomSheetFragment;

import app.adapter.BlacklistAdapter;

import moment.MomentConfig;

import app.feedback.BlacklistBindingInflater;

import kotlinx.coroutines.flow.Flow;

import app.task.SuspendTask;
import app.task.BlacklistTask;

import util.Density;

import app.work.CoroutineLauncher;

public final class BlacklistFragment extends BindingBottomSheetFragment {
    public final BlacklistAdapter adapter;
    public final Flow viewModel;
    public View placeholderView;
    private BlacklistViewActions loadStateListener;

    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        FragBlacklistBinding binding = (FragBlacklistBinding) viewBinding;
        FrameLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        PagingDataAdapter baseListAdapter = adapter;
        recyclerView.setAdapter(baseListAdapter);
        // The listener holds this view's binding, so it is kept in a field where onDestroyView can
        // find and remove it.
        loadStateListener = new BlacklistViewActions(this, 26, binding);
        baseListAdapter.addLoadStateListener(loadStateListener);
        CoroutineLauncher.launch(this, null, new BlacklistTask(this, null, 6), 3);
    }

    @Override
    public void onDestroyView() {
        // The adapter lives as long as the fragment, not the view. Without this removal it would
        // keep calling a listener bound to a destroyed view, and each new view would add another
        // one.
        if (loadStateListener != null) {
            adapter.removeLoadStateListener(loadStateListener);
            loadStateListener = null;
        }
        super.onDestroyView();
    }

    public BlacklistFragment() {
        super(BlacklistBindingInflater.INSTANCE);
        this.adapter = new BlacklistAdapter(new ActionHandler(1, this, BlacklistFragment.class, "onItemClick", "onItemClick(Lfun/calrovel/app/bean/UserLiteBean;)V", 0, 0, 10), new ActionHandler(1, this, BlacklistFragment.class, "onRemoveClick", "onRemoveClick(Lfun/calrovel/app/bean/UserLiteBean;)V", 0, 0, 11));
        PagingConfig config = MomentConfig.DEFAULT;
        ObjectFactory factory = new ObjectFactory(9);
        // No initial key is given, so paging starts from the source's own first page.
        this.viewModel = new Pager(config, null, factory).getFlow();
    }
}
