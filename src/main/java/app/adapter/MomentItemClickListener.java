package app.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.MomentVideoBinding;

import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.ui.widget.AvatarView;

import v5.c1_2;

/**
 * binding is fixed at construction, while the moment is looked up from the holder's position on
 * each click. holder must be a MomentVideoHolder, or the cast throws.
 */
public final class MomentItemClickListener implements hl.l_2 {
    public final int kind;
    public final MomentsAdapter adapter;
    public final MomentVideoBinding binding;
    public final c1_2 holder;
    public final MomentBean moment;

    public MomentItemClickListener(MomentsAdapter adapter, MomentVideoBinding binding, c1_2 holder, MomentBean moment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
        this.holder = holder;
        this.moment = moment;
    }

    // Kind 0 reports the avatar as the clicked view, the others the whole item.
    @Override
    public final Object a(Object o) {
        int kind = this.kind;
        View view = (View) o;
        // The clicked view passed in is not forwarded; each kind reports a view from binding
        // instead. Kind 1 and every value other than 0 behave the same.
        switch (kind) {
            case 0:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    // With no listener set, the click is ignored.
                    if (listener != null) {
                        AvatarView avatarView = binding.avatarView;
                        il.h_2.d(avatarView, "ivAvatar");
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) this.holder).b());
                        // Falls back to the moment captured at construction when the holder's
                        // position yields no item.
                        listener.k(avatarView, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 1:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        ConstraintLayout root = binding.root;
                        il.h_2.d(root, "getRoot(...)");
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) this.holder).b());
                        listener.k(root, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            default:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        ConstraintLayout root = binding.root;
                        il.h_2.d(root, "getRoot(...)");
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) this.holder).b());
                        listener.k(root, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
        }
    }
}
