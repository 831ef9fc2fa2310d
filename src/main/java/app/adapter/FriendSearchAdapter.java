/*
 * Shows a paged list of FriendInfo search results, each row with an avatar, a name and a
 * description, and passes the tapped FriendInfo to a SearchActionHandler. Paging supplies the
 * items and FriendLocationDiffCallback compares them. A full bind fills every view and sets the
 * click handler, while a bind with payloads refreshes only the two texts and the handler.
 * SearchClick captures the adapter and the item, so the click reads listener off the adapter when
 * it fires.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.ClickListeners;
import app.friend.binding.ItemFriendSearchBinding;
import app.relation.FriendInfo;
import app.relation.SearchActionHandler;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendSearchAdapter extends PagingDataAdapter {
    /**
     * Receives the FriendInfo of a tapped row through SearchClick.
     */
    public final SearchActionHandler listener;

    public FriendSearchAdapter(final SearchActionHandler listener) {
        super(new FriendLocationDiffCallback(7));
        this.listener = listener;
    }

    /**
     * Does the full bind for both onBindViewHolder overloads. A null item, which paging gives for
     * a position not yet loaded, leaves the old row contents showing.
     */
    public final void bindItem(final BindingViewHolder bindingViewHolder, final int n) {
        final ViewBinding binding = bindingViewHolder.binding;
        final FriendInfo friendInfo = (FriendInfo)this.getItem(n);
        if (friendInfo == null) {
            return;
        }
        final AvatarView avatarView = ((ItemFriendSearchBinding)binding).ivAvatar;
        // The avatar loader gets nickname while the visible title below shows name, so the two can
        // differ on screen.
        AvatarView.loadAvatar(avatarView, friendInfo.avatar, friendInfo.nickname, friendInfo.starred, 8);
        ((ItemFriendSearchBinding)binding).tvNickname.setText((CharSequence)friendInfo.name);
        ((ItemFriendSearchBinding)binding).tvDesc.setText((CharSequence)friendInfo.desc);
        final View itemView = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Setting the handler on each bind keeps a recycled row pointing at its current FriendInfo
        // rather than the one it showed before.
        ClickListeners.setClickListenerWithDefaults(itemView, "friend", new SearchClick(this, friendInfo, 0), 2);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        this.bindItem((BindingViewHolder)viewHolder, n);
    }

    // With payloads only the texts and the click target are refreshed.
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n, final List list) {
        final BindingViewHolder bindingViewHolder = (BindingViewHolder)viewHolder;
        final ViewBinding binding = bindingViewHolder.binding;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // RecyclerView passes an empty payload list when it needs a full bind, so that case goes
        // to bindItem.
        if (list.isEmpty()) {
            this.bindItem(bindingViewHolder, n);
            return;
        }
        final FriendInfo friendInfo = (FriendInfo)this.getItem(n);
        if (friendInfo == null) {
            return;
        }
        ((ItemFriendSearchBinding)binding).tvNickname.setText((CharSequence)friendInfo.name);
        ((ItemFriendSearchBinding)binding).tvDesc.setText((CharSequence)friendInfo.desc);
        final View itemView = bindingViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ClickListeners.setClickListenerWithDefaults(itemView, "friend", new SearchClick(this, friendInfo, 1), 2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // All three views are required, checked in the order avatar, description, nickname. The
        // first lookup that fails throws a NullPointerException naming the missing ID's resource.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_search, viewGroup, false);
        final int id = R.id.ivAvatar;
        final AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(inflate, id);
        if (avatarView != null) {
            final int id2 = R.id.tvDesc;
            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(inflate, id2);
            if (appCompatTextView != null) {
                final int id3 = R.id.tvNickname;
                final AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(inflate, id3);
                if (appCompatTextView2 != null) {
                    // The layout root must be a LinearLayout; viewType is not used because every
                    // row has this layout.
                    return new BindingViewHolder(new ItemFriendSearchBinding((LinearLayout)inflate, avatarView, appCompatTextView, appCompatTextView2));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id3)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }
}
