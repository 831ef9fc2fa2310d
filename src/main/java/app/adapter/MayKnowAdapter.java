/*
 * Shows a fixed list of suggested users in rows from item_friend_may_know, holding the data in its
 * own items list instead of a paging source. Outside code fills items directly, and this class
 * makes no notify calls, so whoever edits the list must notify the adapter. Binding sets the
 * avatar, display name, friend count and the apply button's enabled state. It also attaches
 * handlers routed through MayKnowItemClickListener: the row reaches onAddClick and the apply
 * button reaches onItemClick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.ArrayList;
import java.util.List;

import app.relation.MayKnowApplyReference;
import app.friend.binding.MayKnowItemBinding;
import app.dialog.ClickListeners;
import app.relation.SearchActionHandler;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;

public final class MayKnowAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable. getItemCount reports its size, and both bind paths read from it by
     * position.
     */
    public final ArrayList items;
    public final SearchActionHandler onAddClick;
    public final MayKnowApplyReference onItemClick;

    public MayKnowAdapter(SearchActionHandler onAddClick, MayKnowApplyReference onItemClick) {
        super();
        this.onAddClick = onAddClick;
        this.onItemClick = onItemClick;
        this.items = new ArrayList();
    }

    public final void bindItem(BindingViewHolder holder, int position) {
        // getOrNull returns null for a position outside the list, so a stale position binds
        // nothing instead of throwing.
        MayKnowBean item = (MayKnowBean) CollectionsKt.getOrNull(this.items, position);
        if (item == null) return;
        MayKnowItemBinding binding = (MayKnowItemBinding) holder.binding;
        AvatarView ivAvatar = binding.ivAvatar;
        View ivApply = binding.ivApply;
        View root = binding.root;
        // The avatar receives name while the text shows displayName, so the two can differ.
        AvatarView.loadAvatar(ivAvatar, item.avatar, item.name, false, 12);
        binding.tvNickname.setText(item.displayName);
        AppCompatTextView tvFriendCount = binding.tvFriendCount;
        String string = root.getContext().getString(R.string.text_item_friend_count, new Object[]{Integer.valueOf(item.friendCount)});
        tvFriendCount.setText(string);
        // The apply button is enabled only while isSendApply is 0; 1 or any other value disables
        // it.
        boolean z = item.isSendApply == 0;
        ivApply.setEnabled(z);

        ClickListeners.setClickListenerWithDefaults(root, "friend", new MayKnowItemClickListener(this, item, 0), 2);
        ClickListeners.setClickListenerWithDefaults(ivApply, "friend", new MayKnowItemClickListener(this, item, 1), 2);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BindingViewHolder holder2 = (BindingViewHolder) holder;
        if (payloads.isEmpty()) {
            bindItem(holder2, position);
        } else {
            MayKnowBean item = (MayKnowBean) CollectionsKt.getOrNull(this.items, position);
            if (item == null) return;


            boolean z = true;
            if (item.isSendApply != 0) {
                z = false;
            }

            MayKnowItemBinding binding = (MayKnowItemBinding) holder2.binding;

            binding.tvNickname.setText(item.displayName);
            binding.ivApply.setEnabled(z);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // i names the lookup that failed, so the exception identifies the missing view.
        int i = R.id.ivApply;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_may_know, parent, false);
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
                        return new BindingViewHolder(new MayKnowItemBinding((ConstraintLayout) view, ivApply, ivAvatar, tvFriendCount, tvNickname));
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        NullPointerException th = new NullPointerException(str.concat(view.getResources().getResourceName(i)));
        throw th;
    }
}
