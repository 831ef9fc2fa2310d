/*
 * Shows a paged list of UserSearchInfo results as rows with an avatar and a nickname, and reports
 * a tap on a row to a FriendPickerAction along with that row's user. Paging supplies the items and
 * FriendSearchDiffCallback decides when they changed. A full bind loads the avatar, sets the
 * nickname and installs the click handler, while a bind with payloads skips the avatar.
 * FriendClick carries the adapter and the user into the click listener, which reads listener back
 * off the adapter when the tap happens.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.ClickListeners;
import app.friend.binding.ItemFriendSimpleBinding;
import app.friendpicker.FriendPickerAction;
import app.model2.UserSearchInfo;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendAdapter2 extends PagingDataAdapter {
    /**
     * Receives the UserSearchInfo of a tapped row through FriendClick.
     */
    public final FriendPickerAction listener;

    public FriendAdapter2(final FriendPickerAction listener) {
        super(new FriendSearchDiffCallback());
        this.listener = listener;
    }

    /**
     * Does the full bind for both onBindViewHolder overloads. A null item from getItem, which
     * paging can return for a position not yet loaded, leaves the holder's old contents showing.
     */
    public final void bindItem(final BindingViewHolder bindingViewHolder, final int n) {
        final ViewBinding binding = bindingViewHolder.binding;
        final UserSearchInfo userSearchInfo = (UserSearchInfo)this.getItem(n);
        if (userSearchInfo == null) {
            return;
        }
        final AvatarView avatarView = ((ItemFriendSimpleBinding)binding).ivAvatar;
        // The nickname view below shows the spannable field; name is used only here, passed to the
        // avatar loader with the starred flag.
        AvatarView.loadAvatar(avatarView, userSearchInfo.avatar, userSearchInfo.name, userSearchInfo.starred, 8);
        ((ItemFriendSimpleBinding)binding).tvNickname.setText((CharSequence)userSearchInfo.spannable);
        final View itemView = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The handler is replaced on every bind, so a recycled row always reports the user now
        // bound to it, not one it showed earlier.
        ClickListeners.setClickListenerWithDefaults(itemView, "friend", new FriendClick(this, userSearchInfo, 1), 2);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        this.bindItem((BindingViewHolder)viewHolder, n);
    }

    // With payloads only the nickname and the click target are refreshed.
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
        final BindingViewHolder bindingViewHolder = (BindingViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // RecyclerView passes an empty payload list when it wants a full bind, so that case is
        // routed to bindItem.
        if (list.isEmpty()) {
            this.bindItem(bindingViewHolder, n);
            return;
        }
        final UserSearchInfo userSearchInfo = (UserSearchInfo)this.getItem(n);
        if (userSearchInfo == null) {
            return;
        }
        ((ItemFriendSimpleBinding)bindingViewHolder.binding).tvNickname.setText((CharSequence)userSearchInfo.spannable);
        final View itemView = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ClickListeners.setClickListenerWithDefaults(itemView, "friend", new FriendClick(this, userSearchInfo, 0), 2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Views are looked up by ID one at a time, avatar first and then nickname. A missing view
        // throws a NullPointerException naming that ID's resource.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_simple, viewGroup, false);
        final int id = R.id.ivAvatar;
        final AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(inflate, id);
        if (avatarView != null) {
            final int id2 = R.id.tvNickname;
            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, id2);
            if (appCompatTextView != null) {
                // viewType is not used, since every row has this layout; its root must be a
                // LinearLayout for the binding.
                return new BindingViewHolder(new ItemFriendSimpleBinding((LinearLayout)inflate, avatarView, appCompatTextView));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }
}
