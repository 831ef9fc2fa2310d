/*
 * Pages UserLiteBean rows into FriendActionItemBinding views and uses FriendLiteDiffCallback to
 * tell rows apart. Each bind loads the avatar and nickname and installs a row click built from a
 * FriendRowClick holding this adapter, 29 and the user. It also picks the trailing icon from mode.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ClickListeners;
import app.flow.FriendRowClick;
import app.friend.binding.FriendActionItemBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserLiteBean;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;



public final class MomentFriendAdapter extends PagingDataAdapter {

    /**
     * 0 shows the frozen icon; any other value shows the precision icon.
     */
    public final int mode;
    /**
     * The same object as onUserClick, kept under the narrower type.
     */
    public final FunctionReferenceImpl clickCallback;
    /** The click callback and what it gets first (the mode), as ViewActionHandler 29 reads them. */
    public final Function2 onUserClick;
    /**
     * The mode, boxed as an Integer.
     */
    public final Object owner;

    /**
     * clickCallback must also be an il.g_2. Any other Function2 throws ClassCastException here, at
     * construction.
     */
    public MomentFriendAdapter(int mode, Function2 clickCallback) {
        // New pages are compared against shown rows through FriendLiteDiffCallback.
        super(new FriendLiteDiffCallback());
        this.mode = mode;
        this.clickCallback = (FunctionReferenceImpl) clickCallback;
        this.onUserClick = clickCallback;
        this.owner = Integer.valueOf(mode);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
        ViewBinding viewBinding = bindingViewHolder.binding;
        UserLiteBean user = (UserLiteBean) getItem(position);
        // PagingDataAdapter.getItem yields null for a placeholder. Such a row keeps whatever its
        // views showed from an earlier bind, including the earlier click listener.
        if (user == null) {
            return;
        }
        String name = user.getName();
        FriendActionItemBinding friendActionItemBinding = (FriendActionItemBinding) viewBinding;
        AvatarView.loadAvatar$default(friendActionItemBinding.avatarView, user.getAvatar(), name, false, 12);
        friendActionItemBinding.nicknameView.setText(name);
        View view = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The listener is replaced on every bind, so it always carries the user now at this
        // position and not one from an earlier use of the recycled view.
        ClickListeners.setClickListenerWithDefaults(view, "friend", new FriendRowClick(this, 29, user), 2);
        friendActionItemBinding.icon.setImageResource(mode == 0 ? R.drawable.ic_fogy_frozen_26 : R.drawable.ic_fogy_precision_26);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FriendActionItemBinding friendActionItemBinding = FriendActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new BindingViewHolder(friendActionItemBinding);
    }

}
