/*
 * RecyclerView adapter for a horizontal row of four share targets. Each target is an
 * AppCompatTextView whose icon sits above its label. The variant code chooses the host types: 0
 * casts the host to SharePointFragment and the extra info to InviteShareFragmentBinding, while any
 * other value uses ShareFragment and ShareFragmentBinding. Binding picks the label and icon by
 * position, scales the item by its distance from the host's centerPosition, and installs a
 * ShaPointShareClickListener that carries the position and the binding.
 */
package app.geo.tasks;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import app.friend.binding.ShareFragmentBinding;
import app.friend.binding.InviteShareFragmentBinding;
import app.invite.share.ShareClickAction;
import util.Density;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.common.ShareFragment;
import fun.calrovel.app.ui.point.SharePointFragment;
import location.handler.AdapterHost;

public final class ShareOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: point share, 1: invite share, anything else: common share
    public final int variant;
    /**
     * Width in pixels for every created item; the height is always MATCH_PARENT.
     */
    public final int itemWidth;
    /**
     * Cast at bind time to SharePointFragment or ShareFragment according to variant; a host of the
     * wrong type throws ClassCastException there.
     */
    public final AdapterHost fragment;
    /**
     * Untyped binding handed on to the click listener; its runtime type must match the variant, or
     * the cast in onBindViewHolder fails.
     */
    public final Object info;

    public ShareOptionAdapter(final int itemWidth, final AdapterHost fragment, final Object info, final int variant) {
        super();
        this.variant = variant;
        this.itemWidth = itemWidth;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final int getItemCount() {
        // Both branches return 4, one item per share target; onBindViewHolder only labels
        // positions 0 through 3.
        switch (this.variant) {
            case 0:
                return 4;
            // Variant 1 (the invite sheet) is in InviteOptionAdapter.
            default:
                return 4;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        switch (this.variant) {
            case 0: {
                final MarkerUserViewHolder markerUserViewHolder = (MarkerUserViewHolder) viewHolder;
                final SharePointFragment sharePointFragment = (SharePointFragment) this.fragment;
                final View itemView = markerUserViewHolder.itemView;
                final AppCompatTextView appCompatTextView;
                // A view that is not an AppCompatTextView is left untouched, with no label,
                // scaling or click listener.
                if (itemView instanceof AppCompatTextView) {
                    appCompatTextView = (AppCompatTextView) itemView;
                }
                else {
                    appCompatTextView = null;
                }
                if (appCompatTextView != null) {
                    // 4 is View.TEXT_ALIGNMENT_CENTER; together with the padding, this repeats
                    // what onCreateViewHolder set, so a recycled view is restored to it.
                    appCompatTextView.setTextAlignment(4);
                    appCompatTextView.setCompoundDrawablePadding(Density.dpToPx(12));
                    if (i == 0) {
                        appCompatTextView.setText(R.string.action_share_system);
                        // The four drawable arguments are left, top, right and bottom, so passing
                        // only the top slot places the icon above the text.
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_system_54, 0, 0);
                    }
                    else if (i == 1) {
                        appCompatTextView.setText(R.string.action_share_wechat);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_wechat_54, 0, 0);
                    }
                    else if (i == 2) {
                        appCompatTextView.setText(R.string.action_share_qq);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_qq_54, 0, 0);
                    }
                    else if (i == 3) {
                        appCompatTextView.setText(R.string.action_share_link);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_link_54, 0, 0);
                    }
                    // Items shrink the further they are from the centered position.
                    final float abs = Math.abs(i - sharePointFragment.centerPosition);
                    // The scale drops by 0.3 per unit of distance and stops at 0.7. For example,
                    // distance 0 gives scale 1.0 and distance 1 or more gives 0.7; a distance of
                    // 0.5 would give 1 - 0.15 = 0.85.
                    if (abs >= 1.0f) {
                        itemView.setScaleX(0.7f);
                        itemView.setScaleY(0.7f);
                    }
                    else {
                        final float scale = 1 - abs * 0.3f;
                        itemView.setScaleX(scale);
                        itemView.setScaleY(scale);
                    }
                    // In variant 0, info must have been built as an InviteShareFragmentBinding.
                    final InviteShareFragmentBinding binding = (InviteShareFragmentBinding) this.info;
                    // The listener receives the bound position so it can tell the targets apart.
                    // This branch passes 0 as its last constructor argument and the other branch
                    // passes 1, each next to its own host and binding types.
                    ClickListeners.setClickListenerWithDefaults(appCompatTextView, "share", new ShaPointShareClickListener(sharePointFragment, i, binding, 0), 2);
                }
                return;
            }
            // Variant 1 (the invite sheet) is in InviteOptionAdapter.
            default: {
                final MarkerUserViewHolder markerUserViewHolder = (MarkerUserViewHolder) viewHolder;
                // Any variant other than 0 lands here, so the host must be a ShareFragment.
                final ShareFragment shareFragment = (ShareFragment) this.fragment;
                final View itemView = markerUserViewHolder.itemView;
                final AppCompatTextView appCompatTextView;
                if (itemView instanceof AppCompatTextView) {
                    appCompatTextView = (AppCompatTextView) itemView;
                }
                else {
                    appCompatTextView = null;
                }
                if (appCompatTextView != null) {
                    appCompatTextView.setTextAlignment(4);
                    appCompatTextView.setCompoundDrawablePadding(Density.dpToPx(12));
                    if (i == 0) {
                        appCompatTextView.setText(R.string.action_share_system);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_system_54, 0, 0);
                    }
                    else if (i == 1) {
                        appCompatTextView.setText(R.string.action_share_wechat);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_wechat_54, 0, 0);
                    }
                    else if (i == 2) {
                        appCompatTextView.setText(R.string.action_share_qq);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_qq_54, 0, 0);
                    }
                    else if (i == 3) {
                        appCompatTextView.setText(R.string.action_share_link);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share_link_54, 0, 0);
                    }
                    // Same scaling rule as variant 0, measured against the ShareFragment's
                    // centerPosition.
                    final float abs3 = Math.abs(i - shareFragment.centerPosition);
                    if (abs3 >= 1.0f) {
                        itemView.setScaleX(0.7f);
                        itemView.setScaleY(0.7f);
                    }
                    else {
                        final float scale = 1 - abs3 * 0.3f;
                        itemView.setScaleX(scale);
                        itemView.setScaleY(scale);
                    }
                    // In this branch, info must be a ShareFragmentBinding.
                    final ShareFragmentBinding binding = (ShareFragmentBinding) this.info;
                    ClickListeners.setClickListenerWithDefaults(appCompatTextView, "share", new ShaPointShareClickListener(shareFragment, i, binding, 1), 2);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        MarkerUserViewHolder markerUserViewHolder;
        switch (this.variant) {
            default: {
                final AppCompatTextView appCompatTextView = new AppCompatTextView(viewGroup.getContext(), null);
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each item fills the row's height
                // and is itemWidth wide.
                appCompatTextView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, -1));
                appCompatTextView.setTextAlignment(4);
                appCompatTextView.setCompoundDrawablePadding(Density.dpToPx(12));
                markerUserViewHolder = new MarkerUserViewHolder(appCompatTextView);
                break;
            }
            // Variant 1 (the invite sheet) is in InviteOptionAdapter.
            case 0: {
                final AppCompatTextView appCompatTextView3 = new AppCompatTextView(viewGroup.getContext(), null);
                appCompatTextView3.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, -1));
                appCompatTextView3.setTextAlignment(4);
                appCompatTextView3.setCompoundDrawablePadding(Density.dpToPx(12));
                markerUserViewHolder = new MarkerUserViewHolder((View)appCompatTextView3);
                break;
            }
        }
        return markerUserViewHolder;
    }
}
