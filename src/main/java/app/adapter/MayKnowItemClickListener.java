/*
 * Click callback for a suggested-user row. It keeps the owning MayKnowAdapter and the row's
 * MayKnowBean and, when invoked, hands the bean to onAddClick for kind 0 or to onItemClick for any
 * other kind. The view argument is ignored.
 */
package app.adapter;

import fun.calrovel.app.bean.MayKnowBean;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MayKnowItemClickListener implements Function1 {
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
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                this.owner.onAddClick.invoke(this.bean);
                return Unit.INSTANCE;
            default:
                this.owner.onItemClick.invoke(this.bean);
                return Unit.INSTANCE;
        }
    }
}
