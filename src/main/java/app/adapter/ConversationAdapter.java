/*
 * Shows a paged list of conversations, one row per ConversationBean, built from item_conversation.
 * A full bind writes the nickname, avatar, unread badge, last message and time. It also attaches a
 * click handler that passes the item to onItemClick, plus the shared long-click handler. The
 * three-argument bind reads an Integer bitmask from the first payload and rewrites only the parts
 * whose bits are set, falling back to a full bind when there is none. ConversationDiffCallback
 * supplies item comparison to the paging base class.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.ui.widget.AvatarView;
import fun.calrovel.app.ui.widget.GradientTextView;

import java.util.List;

import adapter.ConversationItemClick;
import adapter.LongClickHandler;
import app.dialog.ClickListeners;
import app.friend.binding.ConversationItemBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

public final class ConversationAdapter extends PagingDataAdapter {
    public final ConversationItemClick onItemClick;
    /**
     * The same handler instance is set as every row's long-click listener, so it receives the
     * pressed view, not the item.
     */
    public final LongClickHandler onItemLongClick;

    public ConversationAdapter(ConversationItemClick onItemClick, LongClickHandler onItemLongClick) {
        super(new ConversationDiffCallback(3));
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        ConversationBean item = (ConversationBean) getItem(position);
        if (item == null) return;
        String nickname = item.nickname;
        int whats = item.beingDoneStatus;
        int count = item.clampedUnreadCount;
        ConversationItemBinding binding = (ConversationItemBinding) holder2.binding;
        TextView tvNickname = binding.tvNickname;
        View root = binding.root;
        GradientTextView tvLastMessage = binding.tvLastMessage;
        AppCompatTextView tvCount = binding.tvCount;
        tvNickname.setText(nickname);
        AvatarView.loadAvatar(binding.ivAvatar, item.avatar, nickname, false, 12);
        // The unread badge works like this: count 5 with no status shows 5, and count 150 shows
        // 99+. Any positive count with a status above zero shows empty text over the
        // ic_whats_up_30 icon. With no unread messages, the last-message gradient uses one colour
        // for both ends and the badge goes INVISIBLE (4), which keeps its space in the layout.
        if (count > 0) {
            tvLastMessage.setGradient(-7012612, -4025089, 45);
            // With a status set, an icon replaces the unread count
            TextView countView = tvCount;
            countView.setText(whats > 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
            countView.setBackgroundResource(whats > 0 ? R.drawable.ic_whats_up_30 : R.drawable.bg_gradient_225_round_16r);
            countView.setVisibility(0);
        } else {
            tvLastMessage.setGradient(-6908266, -6908266, 45);
            tvCount.setVisibility(4);
        }
        tvLastMessage.setText(item.prompt);
        binding.tvLastTime.setText(item.getDisplayTime());

        // Kind 0 here and kind 1 in the payload path reach the same code in
        // ConversationClickListener, which calls onItemClick with the item.
        ClickListeners.setClickListenerWithDefaults(root, "conversation", new ConversationClickListener(this, item, 0), 2);
        root.setOnLongClickListener(this.onItemLongClick);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        // Only the first payload is read. An empty list, or a first payload that is not an
        // Integer, leads to a full bind, so other payload types are treated like no payload.
        Object first = CollectionsKt.firstOrNull(payloads);
        if (!(first instanceof Integer)) first = null;
        Integer num = (Integer) first;
        if (num == null) {
            onBindViewHolder(holder2, position);
            return;
        }
        ConversationBean item = (ConversationBean) getItem(position);
        if (item == null) return;
        String avatar = item.avatar;
        String nickname = item.nickname;
        int whats = item.beingDoneStatus;
        int count = item.clampedUnreadCount;
        // Each bit set in the payload selects a part of the row to rebind
        int payload = num.intValue();
        ConversationItemBinding binding = (ConversationItemBinding) holder2.binding;
        // ~payload & mask is zero exactly when that bit is set in payload: 1 is the nickname, 2
        // the avatar, 4 the unread badge, 8 the last message and 16 the time. For payload 5 (1 |
        // 4), the nickname and the badge are redrawn and everything else keeps its old content.
        if ((~payload & 1) == 0) {
            binding.tvNickname.setText(nickname);
            // loadAvatar also receives the nickname, so a nickname change reloads the avatar when
            // the avatar string is empty. It does this only when bit 2 is clear, because the block
            // below already loads the avatar once in that case.
            if (avatar.length() == 0) if ((~payload & 2) != 0) {
                AvatarView.loadAvatar(binding.ivAvatar, avatar, nickname, false, 12);
            }
        }
        if ((~payload & 2) == 0) {
            AvatarView.loadAvatar(binding.ivAvatar, avatar, nickname, false, 12);
        }
        if ((~payload & 4) == 0) {
            if (count > 0) {
                GradientTextView tvLastMessage = binding.tvLastMessage;
                AppCompatTextView tvCount = binding.tvCount;
                tvLastMessage.setGradient(-7012612, -4025089, 45);
                TextView countView = tvCount;
                countView.setText(whats > 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
                countView.setBackgroundResource(whats > 0 ? R.drawable.ic_whats_up_30 : R.drawable.bg_gradient_225_round_16r);
                countView.setVisibility(0);
            } else {
                binding.tvLastMessage.setGradient(-6908266, -6908266, 45);
                binding.tvCount.setVisibility(4);
            }
        }
        if ((~payload & 8) == 0) {
            binding.tvLastMessage.setText(item.prompt);
        }
        if ((~payload & 16) == 0) {
            binding.tvLastTime.setText(item.getDisplayTime());
        }
        // The click handler is rebuilt even for a partial bind, so it captures the item now at
        // this position rather than the one from an earlier bind.
        ConstraintLayout root = binding.root;
        ClickListeners.setClickListenerWithDefaults(root, "conversation", new ConversationClickListener(this, item, 1), 2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // i tracks the ID being looked up, so the exception names the first view missing from the
        // layout.
        int i = R.id.ivAvatar;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
        if (ivAvatar != null) {
            i = R.id.tvCount;
            AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCount);
            if (tvCount != null) {
                i = R.id.tvLastMessage;
                GradientTextView tvLastMessage = (GradientTextView) ViewBindings.findChildViewById(view, R.id.tvLastMessage);
                if (tvLastMessage != null) {
                    i = R.id.tvLastTime;
                    AppCompatTextView tvLastTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvLastTime);
                    if (tvLastTime != null) {
                        i = R.id.tvNickname;
                        AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNickname);
                        if (tvNickname != null) {
                            return new BindingViewHolder(new ConversationItemBinding((ConstraintLayout) view, ivAvatar, tvCount, tvLastMessage, tvLastTime, tvNickname));
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        NullPointerException th = new NullPointerException(str.concat(view.getResources().getResourceName(i)));
        throw th;
    }
}
