/*
 * Shows a paged list that mixes friend applications (ApplyBean) with plain String section titles,
 * and routes taps to a FriendApplyClickRef. getItemViewType splits items into two view types, and
 * onCreateViewHolder builds either an inflated row or a bare title text view. onBindViewHolder
 * fills whichever view it gets by checking the item's runtime type. Each application row gets
 * three ApplyClick handlers: one for the refuse button, one for the agree button and one for the
 * row itself, each passing the item and an action code to listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import adapter.FriendApplyClickRef;

import app.dialog.ClickListeners;
import util.Density;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.ui.widget.AvatarView;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class FriendApplyAdapter extends PagingDataAdapter {
    public final FriendApplyClickRef listener;

    public FriendApplyAdapter(final FriendApplyClickRef listener) {
        super(new ApplyDiffCallback(5));
        this.listener = listener;
    }

    // Apply entries use type 0, section titles use type 1.
    @Override
    public final int getItemViewType(final int n) {
        // Any item that is not an ApplyBean maps to type 1, including a null placeholder, so
        // positions not yet loaded get a title view.
        Object item = this.getItem(n);
        if (!(item instanceof ApplyBean)) {
            item = 1;
        }
        else {
            item = 0;
        }
        return (int) item;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final View a = ((MarkerUserViewHolder)viewHolder).itemView;
        final Object item = this.getItem(n);
        // A null item skips the bind and leaves whatever the recycled view showed before.
        if (item == null) {
            return;
        }
        if (item instanceof String) {
            AppCompatTextView appCompatTextView;
            // A title is set only when the holder's view is a text view; an application row handed
            // a String stays unchanged.
            if (a instanceof AppCompatTextView) {
                appCompatTextView = (AppCompatTextView)a;
            }
            else {
                appCompatTextView = null;
            }
            final AppCompatTextView appCompatTextView2 = appCompatTextView;
            if (appCompatTextView2 == null) {
                return;
            }
            appCompatTextView2.setText((CharSequence)item);
            return;
        }
        else if (item instanceof ApplyBean) {
            // The avatar and nickname views are optional here, and the avatar is loaded with the
            // name and a false starred flag.
            final AvatarView avatarView = (AvatarView)a.findViewById(R.id.ivAvatar);
            if (avatarView != null) {
                final ApplyBean applyBean = (ApplyBean)item;
                AvatarView.loadAvatar(avatarView, applyBean.avatar, applyBean.name, false, 12);
            }
            final TextView textView = (TextView)a.findViewById(R.id.tvNickname);
            if (textView != null) {
                textView.setText((CharSequence)((ApplyBean)item).name);
            }
            // The status text and both buttons are required; Intrinsics.checkNotNull throws if the
            // row layout lacks any of them.
            final View statusView = a.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNull((Object)statusView);
            final TextView textView2 = (TextView)statusView;
            final View agreeView = a.findViewById(R.id.ivAgree);
            Intrinsics.checkNotNull((Object)agreeView);
            final View refuseView = a.findViewById(R.id.ivRefuse);
            Intrinsics.checkNotNull((Object)refuseView);
            final ApplyBean applyBean2 = (ApplyBean)item;
            final int handleStatus = applyBean2.handleStatus;
            final int applyType = applyBean2.applyType;
            // Only applyType 0 with handleStatus 0 shows the agree and refuse buttons; every other
            // pair shows the status text instead. For example, applyType 1 with handleStatus 2
            // shows apply_status_agreed with the ic_apply_sent_16 icon at its start. applyType 0
            // with handleStatus 3 shows apply_status_expired with no icon.
            if (applyType == 0 && handleStatus == 0) {
                textView2.setVisibility(View.GONE);
                refuseView.setVisibility(View.VISIBLE);
                agreeView.setVisibility(View.VISIBLE);
            }
            else {
                textView2.setVisibility(View.VISIBLE);
                refuseView.setVisibility(View.GONE);
                agreeView.setVisibility(View.GONE);
                if (applyType == 1) {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_apply_sent_16, 0, 0, 0);
                }
                else {
                    // Clearing the drawable matters because rows are recycled; without it, a row
                    // could keep the icon from an earlier applyType 1 item.
                    textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                int text;
                // Maps handleStatus 0, 1, 2 and 3 to the default, refused, agreed and expired
                // strings; any other value yields resource ID 0.
                if (handleStatus != 0) {
                    if (handleStatus != 1) {
                        if (handleStatus != 2) {
                            if (handleStatus != 3) {
                                text = 0;
                            }
                            else {
                                text = R.string.apply_status_expired;
                            }
                        }
                        else {
                            text = R.string.apply_status_agreed;
                        }
                    }
                    else {
                        text = R.string.apply_status_refused;
                    }
                }
                else {
                    text = R.string.apply_status_default;
                }
                textView2.setText(text);
            }
            // Handlers are set on all three views even when the buttons are hidden, replacing any
            // handlers left from the item the row showed before.
            ClickListeners.setClickListenerWithDefaults(refuseView, "apply", new ApplyClick(this, item, 0), 2);
            ClickListeners.setClickListenerWithDefaults(agreeView, "apply", new ApplyClick(this, item, 1), 2);
            ClickListeners.setClickListenerWithDefaults(a, "apply", new ApplyClick(this, item, 2), 2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View view;
        // Type 0 gets the inflated application row; every other type gets a title view built in
        // code.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_apply, viewGroup, false);
        }
        else {
            final Context context = viewGroup.getContext();
            final AppCompatTextView appCompatTextView = new AppCompatTextView((Context)context, null);
            // -2 is WRAP_CONTENT for the width, and the height is a fixed 20 dp.
            appCompatTextView.setLayoutParams(new ViewGroup.LayoutParams(-2, Density.dp(20)));
            // Unit 2 is scaled pixels, so the title is 12 sp; text alignment 4 below is
            // TEXT_ALIGNMENT_CENTER.
            appCompatTextView.setTextSize(2, 12.0f);
            appCompatTextView.getPaint().setFakeBoldText(true);
            appCompatTextView.setTextAlignment(4);
            appCompatTextView.setTextColor(-6908266);
            view = (View)appCompatTextView;
        }
        Intrinsics.checkNotNull((Object)view);
        return new MarkerUserViewHolder(view);
    }
}
