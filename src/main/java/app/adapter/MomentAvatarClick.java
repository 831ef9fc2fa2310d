/*
 * Handles a tap on a moment row bound with MomentPhotoBinding by calling the MomentsAdapter's
 * two-argument listener with a view and the MomentBean shown in that row. Kind 0 passes the avatar
 * view, and any other kind passes the row's root view. The bean is read from the adapter at the
 * holder's current binding position when the click fires. The bean captured at construction is
 * used only when that lookup returns null.
 */
package app.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.MomentPhotoBinding;

import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.widget.AvatarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class MomentAvatarClick implements Function1 {
    public final int kind;

    public final MomentsAdapter owner;

    public final MomentPhotoBinding binding;

    public final RecyclerView.ViewHolder holder;

    public final MomentBean bean;

    public MomentAvatarClick(MomentsAdapter owner, MomentPhotoBinding binding, RecyclerView.ViewHolder holder, MomentBean bean, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final View it = (View) o;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                final MomentsAdapter owner = this.owner;
                final Function2 listener = owner.listener;
                // A null listener on the adapter makes the tap do nothing.
                if (listener != null) {
                    final AvatarView ivAvatar = this.binding.ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(ivAvatar, "ivAvatar");
                    // Looking the bean up at click time keeps the reported item in step with the
                    // adapter's data if it changed after this row was bound. The holder must be a
                    // MomentPhotoHolder or the cast throws.
                    final MomentBean bean = (MomentBean) owner.getItem(((MomentPhotoHolder) this.holder).getBindingAdapterPosition());
                    listener.invoke(ivAvatar, bean == null ? this.bean : bean);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                final MomentsAdapter owner2 = this.owner;
                final Function2 listener2 = owner2.listener;
                if (listener2 != null) {
                    final ConstraintLayout constraintLayout = this.binding.rootView;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                    final MomentBean bean2 = (MomentBean) owner2.getItem(((MomentPhotoHolder) this.holder).getBindingAdapterPosition());
                    listener2.invoke(constraintLayout, bean2 == null ? this.bean : bean2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
