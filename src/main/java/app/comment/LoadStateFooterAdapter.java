package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BindingViewHolder;
import app.adapter.ClickAction;
import app.coroutine.SwitchTask;
import app.dialog.ClickListeners;
import app.friend.binding.LoadStateMomentsBinding;
import app.task.UiCallback;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import fun.calrovel.app.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Kind 1 of MomentLoadStateAdapter, moved to a class of its own: the footer with a SwitchTask
 * owner, in the generic load_state row whose retry runs the owner (ClickAction kind 0). The state
 * rules are MomentLoadStateAdapter's.
 */
public final class LoadStateFooterAdapter extends MomentLoadStateAdapter {

    public LoadStateFooterAdapter(SwitchTask owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(this.loadState, "loadState");
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.load_state, viewGroup, false);
                // i3 always holds the id being looked up, so the failure message names the first
                // view that is missing.
                int i3 = R.id.progressIndicator;
                CircularProgressIndicator circularProgressIndicator2 = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate3, R.id.progressIndicator);
                if (circularProgressIndicator2 != null) {
                    i3 = R.id.tvContent;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate3, R.id.tvContent);
                    if (appCompatTextView3 != null) {
                        i3 = R.id.tvRetry;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate3, R.id.tvRetry);
                        if (appCompatTextView4 != null) {
                            LoadStateMomentsBinding serverConfig = new LoadStateMomentsBinding((ConstraintLayout) inflate3, circularProgressIndicator2, appCompatTextView3, appCompatTextView4);
                            // The retry click handler is built with this adapter rather than with
                            // the owner.
                            ClickListeners.setClickListenerWithDefaults(appCompatTextView4, null, new ClickAction( 0, this), 3);
                            return new BindingViewHolder(serverConfig);
                        }
                    }
                }
                String resourceName2 = inflate3.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }
}
