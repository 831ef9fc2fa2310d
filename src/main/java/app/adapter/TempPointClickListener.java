/*
 * Click callback for a temp point row. invoke takes the clicked view, reads adapter.owner as an
 * OnItemClickListener2 and, when it is non-null, reports the bean captured at construction. Both
 * kinds do the same thing.
 */
package app.adapter;

import android.view.View;

import adapter.PointRowsAdapter;

import fun.calrovel.app.bean.TempPointBean;

import listener.OnItemClickListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TempPointClickListener implements Function1 {
    public final int kind;
    public final PointRowsAdapter adapter;
    /**
     * Reported as it is. No lookup by position is made, so this is always the bean given when the
     * listener was built.
     */
    public final TempPointBean bean;

    public TempPointClickListener(PointRowsAdapter adapter, TempPointBean bean, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        View view = (View) o;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    // owner is read on every click, so a listener set later is used. An owner of
                    // another type throws ClassCastException, and a null owner drops the click.
                    OnItemClickListener2 onItemClickListener = (OnItemClickListener2) adapter.owner;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    OnItemClickListener2 onItemClickListener = (OnItemClickListener2) adapter.owner;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
