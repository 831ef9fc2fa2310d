package app.adapter;

import fun.calrovel.app.bean.MayKnowBean;

import hl.l_2;

/**
 * The kind is fixed at construction and picks which of the adapter's two callbacks a click
 * reaches.
 */
public final class MayKnowItemClickListener implements l_2 {
    public final int kind;
    public final MayKnowBean bean;
    public final MayKnowAdapter owner;

    public MayKnowItemClickListener(MayKnowAdapter owner, MayKnowBean bean, int i) {
        this.owner = owner;
        this.bean = bean;
        this.kind = i;
    }

    // kind 0 serves the whole row, any other kind the apply button
    @Override
    public final Object a(Object p0) {
        switch (this.kind) {
            case 0:
                this.owner.onAddClick.a(this.bean);
                return tk.r_2.a;
            default:
                this.owner.onItemClick.a(this.bean);
                return tk.r_2.a;
        }
    }
}
