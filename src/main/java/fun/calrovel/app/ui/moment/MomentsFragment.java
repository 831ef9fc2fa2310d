/*
 * Shows the moments feed as a paged list in a bottom sheet. The constructor creates the
 * MomentsViewModel lazily and builds both adapters once, so they outlive each view. onBindingReady
 * joins the adapters in a ConcatAdapter, feeds the list's append load state into the footer and
 * hooks item clicks to navigation. It also starts collectors on the current back stack entry, plus
 * a refresh watch on that entry's saved-state "update" flag. onDestroyView undoes the adapter and
 * listener wiring so a recreated view can wire them again.
 */
package fun.calrovel.app.ui.moment;

import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import app.flow2.ClickHandler;
import app.flow2.MomentsOwnerLookup;
import app.flow2.MomentPlayStateLambda;
import kotlin.jvm.functions.Function1;
import app.flow2.ViewModelStoreLambda;

import app.comment.MomentLoadStateAdapter;
import app.comment.MomentsBindingInflater;
import app.comment.MomentsCollectCoroutine;
import app.comment.MomentsViewModel;
import comment.MomentViewModelFactory;
import app.comment.RefreshOnEnabledCoroutine;

import app.dialog.BindingBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.adapter.MomentsAdapter;
import androidx.recyclerview.widget.ConcatAdapter;

import androidx.paging.CombinedLoadStates;

import app.support.DeviceUtils;

import app.friend.binding.MomentMenuBinding;
import app.friend.binding.FragMomentsBinding;

import app.work.CoroutineLauncher;

import kotlinx.coroutines.flow.StateFlow;

import androidx.viewbinding.ViewBinding;

import util.Density;

public final class MomentsFragment extends BindingBottomSheetFragment {
    public final MomentsAdapter headerAdapter;
    public final MomentLoadStateAdapter footerAdapter;

    public MomentMenuBinding filterSheet;

    /**
     * The listener added in onBindingReady, kept so onDestroyView can remove that exact instance.
     */
    private Function1 loadStateListener;

    public MomentsFragment() {
        super(MomentsBindingInflater.INSTANCE);
        MomentsOwnerLookup lookup1 = new MomentsOwnerLookup(7, this);
        MomentsOwnerLookup lookup2 = new MomentsOwnerLookup(8, lookup1);
        // lookup2 wraps lookup1 and is resolved once without locking; the store and extras
        // producers both read that lazy, so they share one owner.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, lookup2);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MomentsViewModel.class),
            new ViewModelStoreLambda(lazy, 12),
            new ViewModelStoreLambda(lazy, 13),
            new MomentViewModelFactory(this, lazy, 1)
        );
        
        this.headerAdapter = new MomentsAdapter(true);
        // Built with this fragment; it receives load states only through the listener set in
        // onBindingReady.
        this.footerAdapter = new MomentLoadStateAdapter(this);

    }

    public final MomentsViewModel getViewModel() {
        return (MomentsViewModel) this.viewModelLazy.getValue();
    }


    @Override
    public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
        FragMomentsBinding b = (FragMomentsBinding) binding;
        Intrinsics.checkNotNullParameter(b, "<this>");

        ConstraintLayout contentLayout = b.root;
        Intrinsics.checkNotNullExpressionValue(contentLayout, "getRoot(...)");
        updateSheetInsets(contentLayout, b.sheet, b.header, Density.dp(-24));
        
        // Forwards only the append state, so the footer reflects loading at the end of the list,
        // not refresh or prepend.
        Function1 header = states -> { this.footerAdapter.setLoadState(((CombinedLoadStates) states).getAppend()); return kotlin.Unit.INSTANCE; };
        this.headerAdapter.addLoadStateListener(header);
        // headerAdapter lives as long as the fragment, so without removing this listener on view
        // destruction each new view would add another one.
        this.loadStateListener = header;
        
        RecyclerView recyclerView = b.recyclerView;
        MomentLoadStateAdapter footer = this.footerAdapter;
        Intrinsics.checkNotNullParameter(footer, "footer");
        // the footer follows the list's append state through the load-state listener above
        ConcatAdapter multiAdapter = new ConcatAdapter(new RecyclerView.Adapter[]{this.headerAdapter, footer});
        recyclerView.setAdapter(multiAdapter);
        
        NavController navController = FragmentKt.findNavController(this);
        ClickHandler listener = new ClickHandler(this, navController, 1);
        this.headerAdapter.setCallback(listener);
        // The current entry is null when the back stack is empty; then the two collectors and the
        // refresh watch are skipped, and only the filter launch below runs.
        NavBackStackEntry destination = navController.getCurrentBackStackEntry();
        if (destination != null) {
            MomentsCollectCoroutine continuation = new MomentsCollectCoroutine(this, null, 0);
            Lifecycle.State resumed = Lifecycle.State.RESUMED;
            EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
            CoroutineLauncher.launchRepeated(
                destination,
                resumed,
                context,
                continuation
            );
            
            MomentsCollectCoroutine continuation2 = new MomentsCollectCoroutine(this, null, 1);
            CoroutineLauncher.launchRepeated(
                destination, 
                resumed,
                context,
                continuation2
            );

            // SavedStateHandle.getStateFlow starts at false when "update" isn't set, and emits
            // each new value later set under that key on this entry's handle.
            StateFlow updateState = destination.getSavedStateHandle().getStateFlow("update", Boolean.FALSE);
            
            RefreshOnEnabledCoroutine refreshContinuation = new RefreshOnEnabledCoroutine(updateState, this, destination, null);
            DeviceUtils.launchWhenResumed(navController, null, refreshContinuation, 3);
        }

        MomentPlayStateLambda filterClickContinuation = new MomentPlayStateLambda(this, null, 3);
        DeviceUtils.launchWhenResumed(navController, null, filterClickContinuation, 3);
    }

    @Override
    public final void onDestroyView() {
        FragMomentsBinding binding = (FragMomentsBinding) this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                // RecyclerView registers an observer on its adapter; detaching here drops that
                // link, since the adapters outlive this view.
                recyclerView.setAdapter(null);
            }
        }
        if (this.loadStateListener != null) {
            this.headerAdapter.removeLoadStateListener(this.loadStateListener);
            this.loadStateListener = null;
        }
        super.onDestroyView();
        this.filterSheet = null;
    }

    public PopupWindow popupWindow;
    /**
     * Assigned in the constructor and read through getViewModel(), which resolves it on first
     * call.
     */
    public final Lazy viewModelLazy;
}
