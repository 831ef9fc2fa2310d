/*
 * RecyclerView adapter for a paging footer that holds at most one row and reflects a Paging
 * LoadState. setLoadState records the new state and sends the matching insert, remove or change
 * notification at position 0; getItemCount and onBindViewHolder then read the stored state. The
 * row shows a progress indicator while loading, a retry view on error and a text message
 * otherwise, and tapping retry runs a MomentCallbacks bound to the owning MomentsFragment. kind
 * only changes the wording of the end-of-list message.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BindingViewHolder;
import app.dialog.ClickListeners;
import app.friend.binding.LoadStateMomentsBinding;
import app.task.MomentCallbacks;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.moment.MomentsFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.LoadState.Error;
import androidx.paging.LoadState;
import androidx.paging.LoadState.Loading;
import androidx.paging.LoadState.NotLoading;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public class MomentLoadStateAdapter extends Adapter {
    /**
     * Kind 0, set by the fragment constructor, ends the list with load_no_more_moments; any other
     * value uses load_no_more. Both kinds share the same layout and visibility rules.
     */
    public int kind;
    /**
     * Starts as NotLoading with the end not reached, which shouldShowFooter rejects, so a new
     * adapter has zero rows.
     */
    public LoadState loadState = new NotLoading(false);
    /**
     * Cast to MomentsFragment in onCreateViewHolder to build the retry callback, so it must hold
     * one when rows are created.
     */
    public Object owner;

    /**
     * Sets the state shown (LoadStateAdapter's rule): the footer row appears, disappears or rebinds
     * as shouldShowFooter changes.
     */
    public final void setLoadState(LoadState newState) {
        // Equal states return early, so the RecyclerView gets no redundant notification.
        if (this.loadState.equals(newState)) {
            return;
        }
        boolean oldItem = shouldShowFooter(this.loadState);
        boolean newItem = shouldShowFooter(newState);
        // The field changes before any notification because the RecyclerView may then call
        // getItemCount and onBindViewHolder, and these must see the new state.
        this.loadState = newState;
        // Example: Loading (shown) to NotLoading with the end not reached (hidden) removes row 0,
        // Loading to Error rebinds row 0, and hidden to hidden sends nothing.
        if (oldItem && !newItem) {
            notifyItemRemoved(0);
        } else if (newItem && !oldItem) {
            notifyItemInserted(0);
        } else if (oldItem) {
            notifyItemChanged(0);
        }
    }

    public final boolean shouldShowFooter(LoadState loadState2) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(loadState2, "loadState");
                // The footer shows while loading, on error, or whenever the state reports the end
                // of pagination; NotLoading short of the end hides it. Both kinds apply this same
                // rule.
                if ((loadState2 instanceof Loading) || (loadState2 instanceof Error) || loadState2.getEndOfPaginationReached()) {
                    return true;
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(loadState2, "loadState");
                if ((loadState2 instanceof Loading) || (loadState2 instanceof Error) || loadState2.getEndOfPaginationReached()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int getItemCount() {
        // The count is derived from the stored state on every call, so it matches the
        // notifications sent by setLoadState.
        return shouldShowFooter(this.loadState) ? 1 : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        Intrinsics.checkNotNullParameter(this.loadState, "loadState");
        // There is only one view type, so every position reports 0.
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        switch (this.kind) {
            case 0:
                BindingViewHolder kotlinViewHolder = (BindingViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(this.loadState, "loadState");
                LoadStateMomentsBinding momentsBinding = (LoadStateMomentsBinding) kotlinViewHolder.binding;
                // Progress shows only when the state equals Loading.INSTANCE, and the retry view
                // shows only for Error.
                momentsBinding.progressIndicator.setVisibility(this.loadState.equals(Loading.INSTANCE) ? View.VISIBLE : View.GONE);
                momentsBinding.tvRetry.setVisibility(this.loadState instanceof Error ? View.VISIBLE : View.GONE);
                AppCompatTextView appCompatTextView2 = momentsBinding.tvContent;
                // The message view is visible in every state except Loading.
                if (!this.loadState.equals(Loading.INSTANCE)) {
                    appCompatTextView2.setVisibility(View.VISIBLE);
                } else {
                    appCompatTextView2.setVisibility(View.GONE);
                }
                // Error shows load_error and NotLoading shows the end-of-list text; any other
                // state leaves the text as it was.
                if (this.loadState instanceof Error) {
                    appCompatTextView2.setText(R.string.load_error);
                    return;
                } else if (this.loadState instanceof NotLoading) {
                    appCompatTextView2.setText(R.string.load_no_more_moments);
                    return;
                } else {
                    return;
                }
            default:
                BindingViewHolder kotlinViewHolder2 = (BindingViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(this.loadState, "loadState");
                LoadStateMomentsBinding stateBinding = (LoadStateMomentsBinding) kotlinViewHolder2.binding;
                stateBinding.progressIndicator.setVisibility(this.loadState.equals(Loading.INSTANCE) ? View.VISIBLE : View.GONE);
                stateBinding.tvRetry.setVisibility(this.loadState instanceof Error ? View.VISIBLE : View.GONE);
                AppCompatTextView appCompatTextView = stateBinding.tvContent;
                if (!this.loadState.equals(Loading.INSTANCE)) {
                    appCompatTextView.setVisibility(View.VISIBLE);
                } else {
                    appCompatTextView.setVisibility(View.GONE);
                }
                if (this.loadState instanceof Error) {
                    appCompatTextView.setText(R.string.load_error);
                    return;
                } else if (this.loadState instanceof NotLoading) {
                    // Same rules as kind 0, but with the generic load_no_more message.
                    appCompatTextView.setText(R.string.load_no_more);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            // Kind 1's row (the SwitchTask-owned footer) is in LoadStateFooterAdapter.
            default:
            // Every kind inflates the same load_state_moments layout through this branch.
            case 0:
                Intrinsics.checkNotNullParameter(this.loadState, "loadState");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_state_moments, viewGroup, false);
                // i2 holds the id being looked up, so a missing view is named in the exception
                // below.
                int i2 = R.id.progressIndicator;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate2, R.id.progressIndicator);
                if (circularProgressIndicator != null) {
                    i2 = R.id.tvContent;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.tvContent);
                    if (appCompatTextView != null) {
                        i2 = R.id.tvRetry;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.tvRetry);
                        if (appCompatTextView2 != null) {
                            LoadStateMomentsBinding inflate = new LoadStateMomentsBinding((ConstraintLayout) inflate2, circularProgressIndicator, appCompatTextView, appCompatTextView2);
                            MomentsFragment momentsFragment = (MomentsFragment) this.owner;
                            // The retry view's click is wired to a MomentCallbacks bound to the
                            // owning fragment.
                            ClickListeners.setClickListenerWithDefaults(appCompatTextView2, null, new MomentCallbacks( 6, momentsFragment), 3);
                            return new BindingViewHolder(inflate);
                        }
                    }
                }
                String resourceName = inflate2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Leaves kind at 0 and owner null until they are assigned.
     */
    public MomentLoadStateAdapter() {
    }

    /**
     * Sets kind 0 explicitly, pairing the moments wording with this fragment as the retry owner.
     */
    public MomentLoadStateAdapter(MomentsFragment fragment) {
        this.kind = 0;
        this.owner = fragment;
    }
}
