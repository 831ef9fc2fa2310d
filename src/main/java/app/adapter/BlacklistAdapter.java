package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.ui.widget.AvatarView;

import app.blacklist.ActionHandler;
import app.blacklist.ItemDiffCallback;

import app.dialog.ClickListeners;

import app.friend.binding.FriendActionItemBinding;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are UserLiteBean items under the type 0 callback. Rows match by id, and only nickname or
 * avatar changes count as new content.
 */
public final class BlacklistAdapter extends PagingDataAdapter {
    public final ActionHandler onItemClick;
    public final ActionHandler onRemoveClick;

    public BlacklistAdapter(ActionHandler actionHandler, ActionHandler actionHandler2) {
        super(new ItemDiffCallback(0));
        this.onItemClick = actionHandler;
        this.onRemoveClick = actionHandler2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        ViewBinding viewBinding = bindingViewHolder.binding;
        UserLiteBean item = (UserLiteBean) getItem(position);
        // When no item is found for the position, the row is left unbound.
        if (item == null) {
            return;
        }
        String str = item.getName();
        FriendActionItemBinding viewBinding2 = (FriendActionItemBinding) viewBinding;
        AvatarView avatarView = viewBinding2.avatarView;
        AppCompatImageView ivAction = viewBinding2.ivAction;
        AvatarView.loadAvatar$default(avatarView, item.getAvatar(), str, false, 12);
        viewBinding2.tvName.setText(str);
        View itemView = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The row and the action icon each get their own handler, told apart by 0 and 1. Both are
        // built for the item bound now, so a reused view never keeps the previous user.
        ClickListeners.setClickListenerWithDefaults(itemView, "friend", new UserActionClickHandler(this, item, 0), 2);
        ClickListeners.setClickListenerWithDefaults(ivAction, "friend", new UserActionClickHandler(this, item, 1), 2);
        ivAction.setImageResource(R.drawable.ic_blacklist_remove);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FriendActionItemBinding binding = FriendActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new BindingViewHolder(binding);
    }
}
