/*
 * Shows a list of user statuses as marker group rows with avatar and nickname, giving the
 * signed-in user's own name a different color. Each row's root gets a click listener built from
 * MapListClicks with that row's bean. Each row's pivot is placed at the bottom centre, so scaling
 * grows from there.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.widget.AvatarView;

import java.util.List;

import app.friend.binding.ItemMarkerGroupUserBinding;
import app.dialog.ClickListeners;
import app.core.Session;
import app.flow2.LocationClickListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MarkerUserAdapter extends RecyclerView.Adapter {
    public LocationClickListener clickListener;
    public long lastUpdate;
    /**
     * Must hold a List of UserStatusBean before the list is laid out, since getItemCount and
     * onBindViewHolder cast it directly.
     */
    public Object users;

    @Override
    public final int getItemCount() {
        return ((List) this.users).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MarkerUserViewHolder holder = (MarkerUserViewHolder) viewHolder;
        // getOrNull gives null for an index outside the list, and the row is then left as it was
        // last bound.
        UserStatusBean userStatusBean = (UserStatusBean) CollectionsKt.getOrNull((List) this.users, i);
        if (userStatusBean == null) {
            return;
        }
        String userName = userStatusBean.getName();
        ItemMarkerGroupUserBinding itemMarkerGroupUserBinding = (ItemMarkerGroupUserBinding) holder.binding;
        AvatarView ivAvatar = itemMarkerGroupUserBinding.ivAvatar;
        TextView textView = itemMarkerGroupUserBinding.tvNickname;
        AvatarView.loadAvatar(ivAvatar, userStatusBean.getAvatar(), userName, false, 12);
        textView.setText(userName);
        long j = userStatusBean.getId();
        // Compares with the session's user id, so only the signed-in user's own row gets the first
        // color.
        if (j == Session.getUserId()) {
            textView.setTextColor(-8655129);
        } else {
            textView.setTextColor(-1);
        }
        FrameLayout frameLayout = itemMarkerGroupUserBinding.root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        // Registered through ClickListeners with a 100 ms throttle interval under the tag marker.
        ClickListeners.setThrottledClickListener(frameLayout, "marker", 100L, new MapListClicks(this, 0, userStatusBean));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_marker_group_user, viewGroup, false);
        // i2 tracks the id being checked, so the exception names whichever child view is missing
        // first.
        int i2 = R.id.ivAvatar;
        AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(inflate, R.id.ivAvatar);
        if (ivAvatar != null) {
            i2 = R.id.tvNickname;
            AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvNickname);
            if (tvNickname != null) {
                ItemMarkerGroupUserBinding itemBinding = new ItemMarkerGroupUserBinding((FrameLayout) inflate, ivAvatar, tvNickname);
                // Uses the layout's declared size, so it needs fixed pixel dimensions; a width of
                // 120 gives pivotX 60, with pivotY at the full height.
                float width = itemBinding.root.getLayoutParams().width / 2.0f;
                FrameLayout frameLayout = itemBinding.root;
                frameLayout.setPivotX(width);
                frameLayout.setPivotY(frameLayout.getLayoutParams().height);
                return new MarkerUserViewHolder(itemBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
