/*
 * Shows a single centered line giving how many friends are hidden, as a one-item RecyclerView
 * adapter built from the count passed at construction.
 */
package app.friend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;

import app.adapter.MarkerUserViewHolder;
import util.Density;

public final class HiddenCountAdapter extends RecyclerView.Adapter {
    public final int hiddenCount;

    public HiddenCountAdapter(int hiddenCount) {
        this.hiddenCount = hiddenCount;
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, even when hiddenCount is zero.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View customView = ((MarkerUserViewHolder) holder).itemView;
        TextView textView = customView instanceof TextView ? (TextView) customView : null;
        // Rows from onCreateViewHolder are always TextViews; this check only guards holders made
        // elsewhere.
        if (textView == null) {
            return;
        }
        textView.setText(textView.getContext().getString(R.string.text_friend_hide_count, Integer.valueOf(this.hiddenCount)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView customView = new AppCompatTextView(parent.getContext(), null);
        // Full width (-1, MATCH_PARENT) and wrapped height (-2). The alignment 4 below is
        // TEXT_ALIGNMENT_CENTER, and the padding is 16dp above and below.
        customView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        customView.setTextAlignment(4);
        customView.setPadding(0, Density.dp(16), 0, Density.dp(16));
        customView.setTextAppearance(R.style.AppText_Body);
        customView.setTextColor(-6908266);
        return new MarkerUserViewHolder(customView);
    }
}
