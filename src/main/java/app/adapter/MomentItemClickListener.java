/*
 * Forwards a click on a moment video row to MomentsAdapter's listener, but reports a fixed view
 * from the row's binding rather than the view that was clicked. On each click it reads
 * adapter.listener and resolves the moment at the holder's current binding adapter position,
 * falling back to the captured moment. It then passes the chosen view and that moment to the
 * listener. Every kind treats holder as a MomentVideoHolder.
 */
package app.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.MomentVideoBinding;

import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class MomentItemClickListener implements Function1 {
    /**
     * 0 selects the avatar. 1 and every other value select the binding root, with the same result.
     */
    public final int kind;
    public final MomentsAdapter adapter;
    /**
     * Source of the reported view; the view given to invoke is only null-checked.
     */
    public final MomentVideoBinding binding;
    /**
     * Must be a MomentVideoHolder, or the cast in invoke throws once a listener is set.
     */
    public final RecyclerView.ViewHolder holder;
    public final MomentBean moment;

    public MomentItemClickListener(MomentsAdapter adapter, MomentVideoBinding binding, RecyclerView.ViewHolder holder, MomentBean moment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
        this.holder = holder;
        this.moment = moment;
    }

    // Kind 0 reports the avatar as the clicked view, the others the whole item.
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        View view = (View) o;
        switch (kind) {
            case 0:
                {
                    // The incoming view is checked but never forwarded.
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    // With no listener nothing is looked up or reported.
                    if (listener != null) {
                        AvatarView avatarView = binding.avatarView;
                        Intrinsics.checkNotNullExpressionValue(avatarView, "ivAvatar");
                        // The position is read at click time, so the moment is the one currently
                        // at this row. A null from getItem falls back to moment.
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) this.holder).getBindingAdapterPosition());
                        listener.invoke(avatarView, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        ConstraintLayout root = binding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) this.holder).getBindingAdapterPosition());
                        listener.invoke(root, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
            // Same result as kind 1.
            default:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    Function2 listener = adapter.listener;
                    if (listener != null) {
                        ConstraintLayout root = binding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        MomentBean bean = (MomentBean) adapter.getItem(((MomentVideoHolder) this.holder).getBindingAdapterPosition());
                        listener.invoke(root, bean == null ? moment : bean);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
