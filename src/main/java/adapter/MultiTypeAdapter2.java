/*
 * Shows a single header row whose content depends on the viewType fixed at construction, and keeps
 * that row live with a coroutine tied to the owning fragment. Nothing is filled in at bind time.
 * Instead, onViewAttachedToWindow launches the job that loads and updates the row and keeps it in
 * data, and onViewDetachedFromWindow cancels it and clears the field. Type 0 hands both view
 * creation and the attach work to ConversationHeadAdapter, while the other types inflate the
 * shared UserHeadBinding layout.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.ConversationCallbacks;
import app.adapter.BindingViewHolder;
import app.adapter.MarkerUserViewHolder;
import app.adapter.TempPointClickListener;
import app.dialog.BaseDialogFragment;
import app.flow.ProfileHeadTasks;
import app.dialog.ClickListeners;
import app.friend.binding.ItemPointBinding;
import app.friend.binding.UserHeadBinding;
import app.geo.tasks.PointTypeInfo;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.TempPointBean;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import java.util.Iterator;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

/**
 * viewType is fixed at construction and picks which row this instance makes. data holds the job
 * started on attach for types 0, 1 and 3; type 0's row is ConversationHeadAdapter's, and type 2
 * (the point rows, built without arguments) is PointRowsAdapter.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter {
    public final int viewType;
    public Object data;
    /**
     * The fragment is cast on use to ProfileFragment for type 1 and FriendFragment for type 3, so
     * the fragment passed in must match the type.
     */
    public Object owner;

    public MultiTypeAdapter2(androidx.fragment.app.Fragment bindingDialogShell, int intValue) {
        super();
        viewType = intValue;
        owner = bindingDialogShell;
    }

    @Override
    public final int getItemCount() {
        // Every type shows exactly one row.
        switch (viewType) {
            default:
                return 1;
        }
    }

    /**
     * Left empty because the row's content comes from the job started on attach, not from binding.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue, List list2) {
        switch (viewType) {
            default:
                // The base class passes this to the empty two-argument bind, so payload updates
                // also change nothing.
                super.onBindViewHolder(viewHolder, intValue, list2);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int intValue) {
        switch (viewType) {
            case 0:
                // A fresh ConversationHeadAdapter with the same owner builds the holder, so the
                // row matches what that adapter makes for type 0.
                return new ConversationHeadAdapter((androidx.fragment.app.Fragment) owner, 0).onCreateViewHolder(parent, intValue);
            default:
                return new BindingViewHolder(UserHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0: {
                // The temporary head adapter starts its own job on attach; taking its data below
                // lets this adapter's detach cancel that job.
                ConversationHeadAdapter head = new ConversationHeadAdapter((androidx.fragment.app.Fragment) owner, 0);
                head.onViewAttachedToWindow(viewHolder);
                data = head.data;
                return;
            }
            case 1: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                ProfileFragment fragment = (ProfileFragment) owner;
                // The returned job is kept so that detaching the row stops it.
                data = CoroutineLauncher.launch(fragment, null, new ProfileHeadTasks(fragment, holder, null, 23), 3);
                return;
            }
            case 3: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                FriendFragment fragment = (FriendFragment) owner;
                data = CoroutineLauncher.launch(fragment, null, new app.friend.FriendHeadCollector(fragment, holder, null, 8), 3);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0:
            case 1:
            case 3: {
                // Cancel the job started when the holder was attached
                final Job job = (Job) data;
                // Data is null if the row detaches without a matching attach, and clearing it
                // afterwards keeps a second detach from cancelling the same job again.
                if (job != null) {
                    job.cancel(null);
                }
                data = null;
                return;
            }
            default:
                return;
        }
    }


}
