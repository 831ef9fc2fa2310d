/*
 * Shows a paged list of users as friend rows from item_friend_friend. A full bind fills the avatar
 * and nickname, then sets the apply button, status label and friend count from the friend state,
 * unless hideActions hides all three. It then attaches click handlers for the apply button and the
 * row. A bind with a non-empty payload reruns only that action section. FriendItemClickListener
 * routes the apply button to onItemClick and the row to onActionClick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserBean;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.List;

import app.friend.contacts.ActionHandler;
import app.friend.contacts.ItemDiffCallback;
import app.friend.binding.FriendItemBinding;
import app.dialog.ClickListeners;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class FriendAdapter extends PagingDataAdapter {
    /**
     * When true, every row hides the apply button, status and friend count whatever the friend
     * state.
     */
    public final boolean hideActions;
    public final ActionHandler onActionClick;
    public final ActionHandler onItemClick;

    public FriendAdapter(boolean hideActions, ActionHandler onActionClick, ActionHandler onItemClick) {
        super(new ItemDiffCallback(2));
        this.hideActions = hideActions;
        this.onActionClick = onActionClick;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        UserBean item = (UserBean) getItem(position);
        if (item == null) return;
        String nickname = item.displayName;
        int friendCount = item.friendCounts;
        FriendItemBinding binding = (FriendItemBinding) holder2.binding;
        AvatarView ivAvatar = binding.ivAvatar;
        View ivApply = binding.ivApply;
        AppCompatTextView tvFriendCount = binding.tvFriendCount;
        AppCompatTextView tvStatus = binding.tvStatus;
        String nickname2 = nickname;
        int star = item.starStatus;
        // The avatar's boolean argument is true only when starStatus is 1. This adapter passes 8
        // where the other adapters pass 12.
        AvatarView.loadAvatar(ivAvatar, item.avatar, nickname, star == 1, 8);
        binding.tvNickname.setText(nickname2);
        if (this.hideActions) {
            ivApply.setVisibility(8);
            tvStatus.setVisibility(8);
            tvFriendCount.setVisibility(8);
        } else {
            // star is reused here for isMyFriend. Value 0 shows an apply button with the friend
            // count, 1 shows the mutual label with the count, and 3 shows the self label without a
            // count. Any other value, 2 for example, changes none of these three views.
            star = item.isMyFriend;
            if (star != 0) {
                if (star == 1) {
                    ivApply.setVisibility(8);
                    tvStatus.setVisibility(0);
                    tvStatus.setText(R.string.friend_status_mutual);
                    tvFriendCount.setVisibility(0);
                    // The count text is text_item_friend_count formatted with friendCounts as its
                    // single argument, so 12 friends passes 12.
                    tvFriendCount.setText(binding.root.getContext().getString(R.string.text_item_friend_count, new Object[]{Integer.valueOf(friendCount)}));
                } else if (star == 3) {
                    ivApply.setVisibility(8);
                    tvStatus.setVisibility(0);
                    tvStatus.setText(R.string.friend_status_self);
                    tvFriendCount.setVisibility(8);
                }
            } else {
                ivApply.setVisibility(0);
                // The button stays visible but is disabled once isApplyFriend is 1, so it takes no
                // further clicks from this row.
                boolean z2 = true;
                if (item.isApplyFriend == 1) {
                    z2 = false;
                }
                ivApply.setEnabled(z2);
                tvStatus.setVisibility(8);
                tvFriendCount.setVisibility(0);
                tvFriendCount.setText(binding.root.getContext().getString(R.string.text_item_friend_count, new Object[]{Integer.valueOf(friendCount)}));
            }
        }
        // Kind 0 on the apply button ends in onItemClick, and kind 1 on the whole row ends in
        // onActionClick. The button passes a null tag and 3, where the row passes "friend" and 2.
        ClickListeners.setClickListenerWithDefaults(ivApply, null, new FriendItemClickListener(this, item, 0), 3);
        View view = holder2.itemView;

        ClickListeners.setClickListenerWithDefaults(view, "friend", new FriendItemClickListener(this, item, 1), 2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        UserBean item = (UserBean) getItem(position);
        // The item check comes before the payload check, so a placeholder skips even the full
        // bind.
        if (item == null) return;
        int friendCount = item.friendCounts;
        // Payload contents are never read. Any non-empty list reruns only the action section,
        // leaving the avatar, nickname and click handlers as the last full bind set them.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            FriendItemBinding binding = (FriendItemBinding) holder2.binding;
            if (this.hideActions) {
                binding.ivApply.setVisibility(8);
                binding.tvStatus.setVisibility(8);
                binding.tvFriendCount.setVisibility(8);
            } else {
                int star = item.isMyFriend;
                if (star == 0) {
                    View ivApply = binding.ivApply;
                    AppCompatTextView tvFriendCount = binding.tvFriendCount;

                    ivApply.setVisibility(0);
                    boolean z = true;
                    if (item.isApplyFriend == 1) {
                        z = false;
                    }
                    ivApply.setEnabled(z);
                    binding.tvStatus.setVisibility(8);
                    tvFriendCount.setVisibility(0);
                    tvFriendCount.setText(binding.root.getContext().getString(R.string.text_item_friend_count, new Object[]{Integer.valueOf(friendCount)}));
                } else if (star == 1) {
                    View ivApply = binding.ivApply;
                    AppCompatTextView tvFriendCount = binding.tvFriendCount;
                    AppCompatTextView tvStatus = binding.tvStatus;

                    ivApply.setVisibility(8);
                    tvStatus.setVisibility(0);
                    tvStatus.setText(R.string.friend_status_mutual);
                    tvFriendCount.setVisibility(0);
                    tvFriendCount.setText(binding.root.getContext().getString(R.string.text_item_friend_count, new Object[]{Integer.valueOf(friendCount)}));
                } else if (star == 3) {
                    View ivApply = binding.ivApply;
                    AppCompatTextView tvStatus = binding.tvStatus;
                    AppCompatTextView tvFriendCount = binding.tvFriendCount;
                    ivApply.setVisibility(8);
                    tvStatus.setVisibility(0);
                    tvStatus.setText(R.string.friend_status_self);
                    tvFriendCount.setVisibility(8);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The barrier is looked up only to confirm the layout has it; FriendItemBinding does not
        // receive it. i names whichever lookup failed in the exception below.
        int i = R.id.barrier;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_friend, parent, false);
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            i = R.id.ivApply;
            View ivApply = ViewBindings.findChildViewById(view, R.id.ivApply);
            if (ivApply != null) {
                i = R.id.ivAvatar;
                AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
                if (ivAvatar != null) {
                    i = R.id.tvFriendCount;
                    AppCompatTextView tvFriendCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvFriendCount);
                    if (tvFriendCount != null) {
                        i = R.id.tvNickname;
                        AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNickname);
                        if (tvNickname != null) {
                            i = R.id.tvStatus;
                            AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                            if (tvStatus != null) {
                                return new BindingViewHolder(new FriendItemBinding((ConstraintLayout) view, ivApply, ivAvatar, tvFriendCount, tvNickname, tvStatus));
                            }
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
