package app.adapter;

import android.view.View;

import fun.calrovel.app.bean.MomentBean;

import v5.c1_2;

/**
 * One class serves several click targets. kind decides which holder type the position is read
 * from.
 */
public final class MomentClickListener implements hl.l_2 {
    public final int kind;
    public final MomentsAdapter adapter;
    public final c1_2 holder;
    public final MomentBean moment;

    public MomentClickListener(MomentsAdapter adapter, c1_2 holder, MomentBean moment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.moment = moment;
    }

    // Hands the clicked view and the holder's current moment (or the bound one) to the adapter's listener.
    @Override
    public final Object a(Object o) {
        int kind = this.kind;
        View view = (View) o;
        // Kinds 0 to 3, kind 10, and any other value including negatives cast holder to
        // MomentVideoHolder; kinds 4 to 9 cast it to MomentPhotoHolder. A holder of the other type
        // throws ClassCastException on click.
        switch (kind) {
            case 0:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    // listener is read when the click happens, so a listener set after binding is
                    // still used. While it is null, the click does nothing.
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        // The position comes from the holder when the click happens, so an item
                        // moved since binding resolves to its current moment. When y returns null,
                        // the moment captured at construction is sent instead.
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 1:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 2:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 3:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            // From here through kind 9, holder must be a MomentPhotoHolder.
            case 4:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 5:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 6:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 7:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 8:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            case 9:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentPhotoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            // Kind 10 goes back to MomentVideoHolder, the same as kinds 0 to 3.
            case 10:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
            default:
                {
                    il.h_2.e(view, "it");
                    MomentsAdapter adapter = this.adapter;
                    hl.p_2 listener = adapter.listener;
                    if (listener != null) {
                        MomentBean bean = (MomentBean) adapter.y(((MomentVideoHolder) holder).b());
                        listener.k(view, bean == null ? moment : bean);
                    }
                    return tk.r_2.a;
                }
        }
    }
}
