package app.invite.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MarkerUserViewHolder;
import app.dialog.ClickListeners;
import util.Density;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.InviteShareFragment;

/**
 * Variant 1 of the merged ShareOptionAdapter, moved to a class of its own: the invite sheet's
 * share-target carousel with two targets (send the invite image, copy the link). Cells shrink with
 * their distance from the centred option (the fragment's centerPosition), and a click runs the
 * option (ShareClickAction). info is the carousel's RecyclerView. Constructor as
 * ShareOptionAdapter's, so the caller only changes the class name.
 */
public final class InviteOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int variant;
    /**
     * Fixed width in pixels for every cell. The height matches the parent.
     */
    public final int itemWidth;
    public final Object fragment;
    public final Object info;

    public InviteOptionAdapter(final int itemWidth, final Object fragment, final Object info, final int variant) {
        super();
        this.variant = variant;
        this.itemWidth = itemWidth;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 1:
                return 2;
            default:
                throw new IllegalStateException("InviteOptionAdapter variant " + this.variant);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        switch (this.variant) {
            case 1: {
                final MarkerUserViewHolder markerUserViewHolder = (MarkerUserViewHolder) viewHolder;
                final InviteShareFragment inviteShareFragment = (InviteShareFragment) this.fragment;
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
                    // Only the invite variant sets a text appearance, and it uses a 10 dp drawable
                    // gap instead of 12.
                    appCompatTextView.setTextAppearance(R.style.AppText_Title14);
                    appCompatTextView.setCompoundDrawablePadding(Density.dpToPx(10));
                    if (i == 0) {
                        appCompatTextView.setText(R.string.action_share_send);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invite_share_send, 0, 0);
                    }
                    else if (i == 1) {
                        appCompatTextView.setText(R.string.action_share_link);
                        appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invite_share_link, 0, 0);
                    }
                    final float abs2 = Math.abs(i - inviteShareFragment.centerPosition);
                    // The invite variant shrinks harder: distance 0.5 gives 0.825, and 1 or more
                    // clamps to 0.65, which again equals the formula at 1.
                    if (abs2 >= 1.0f) {
                        itemView.setScaleX(0.65f);
                        itemView.setScaleY(0.65f);
                    }
                    else {
                        final float scale = 1 - abs2 * 0.35f;
                        itemView.setScaleX(scale);
                        itemView.setScaleY(scale);
                    }
                    // For this variant info is the RecyclerView itself, and the cell is also
                    // handed to the action.
                    final RecyclerView recyclerView = (RecyclerView) this.info;
                    ClickListeners.setClickListenerWithDefaults(appCompatTextView, "share", new ShareClickAction(inviteShareFragment, i, recyclerView, appCompatTextView), 2);
                }
                return;
            }
            default:
                throw new IllegalStateException("InviteOptionAdapter variant " + this.variant);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        MarkerUserViewHolder markerUserViewHolder;
        switch (this.variant) {
            case 1: {
                final AppCompatTextView appCompatTextView2 = new AppCompatTextView(viewGroup.getContext(), null);
                appCompatTextView2.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, -1));
                appCompatTextView2.setTextAlignment(4);
                appCompatTextView2.setCompoundDrawablePadding(Density.dpToPx(10));
                markerUserViewHolder = new MarkerUserViewHolder((View)appCompatTextView2);
                break;
            }
            default:
                throw new IllegalStateException("InviteOptionAdapter variant " + this.variant);
        }
        return markerUserViewHolder;
    }
}
