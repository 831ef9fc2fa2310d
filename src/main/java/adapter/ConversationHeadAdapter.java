package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.task.ConversationCallbacks;
import app.adapter.MarkerUserViewHolder;
import app.flow.ConversationTasks;
import app.dialog.ClickListeners;
import app.work.CoroutineLauncher;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.message.ConversationFragment;

import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

/**
 * View type 0 of the merged MultiTypeAdapter2, moved to a class of its own: the one header row of
 * the conversation list (item_conversation_head: friend applies, with their count). A tap opens
 * the applies; while attached, the row follows the applies count. data holds that job.
 */
public final class ConversationHeadAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public Object data;
    public Object owner;

    /** owner is the ConversationFragment; viewType must be 0. Constructor as MultiTypeAdapter2's. */
    public ConversationHeadAdapter(androidx.fragment.app.Fragment bindingDialogShell, int intValue) {
        super();
        viewType = intValue;
        owner = bindingDialogShell;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int intValue) {
        // The row is filled by the job started when its holder is attached.
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int intValue) {
        switch (viewType) {
            case 0: {
                View conversationHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_head, parent, false);
                Intrinsics.checkNotNull(conversationHead);
                ConversationFragment conversationFragment = (ConversationFragment) owner;
                ClickListeners.setClickListenerWithDefaults(conversationHead, "conversation", new ConversationCallbacks(4, conversationFragment), 2);
                return new MarkerUserViewHolder(conversationHead);
            }
            default:
                throw new IllegalArgumentException("ConversationHeadAdapter type " + viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        switch (viewType) {
            case 0: {
                MarkerUserViewHolder holder = (MarkerUserViewHolder) viewHolder;
                ConversationFragment fragment = (ConversationFragment) owner;
                // Each attach stores its job in data and replaces the one held before. With one
                // row per type, only one holder is normally attached.
                data = CoroutineLauncher.launch(fragment, null, new ConversationTasks(holder, fragment, null, 12), 3);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Cancel the job started when the holder was attached; the next attach starts fresh.
        final Job job = (Job) data;
        if (job != null) {
            job.cancel(null);
        }
        data = null;
    }
}
