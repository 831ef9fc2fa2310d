/*
 * Click callback for a friend row. It keeps the owning FriendAdapter and the row's UserBean and,
 * on each invoke, hands that bean to one of the adapter's two handlers, chosen by kind. The
 * clicked view argument is not used.
 */
package app.adapter;

import fun.calrovel.app.bean.UserBean;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FriendItemClickListener implements Function1 {
    public final int kind;
    public final UserBean bean;
    public final FriendAdapter owner;

    public FriendItemClickListener(FriendAdapter owner, UserBean bean, int i) {
        this.owner = owner;
        this.bean = bean;
        this.kind = i;
    }

    // kind 0 serves the apply button, any other kind the whole row
    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                this.owner.onItemClick.invoke(this.bean);
                return Unit.INSTANCE;

            default:
                this.owner.onActionClick.invoke(this.bean);
                return Unit.INSTANCE;
        }

    }
}
