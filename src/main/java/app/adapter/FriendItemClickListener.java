package app.adapter;

import fun.calrovel.app.bean.UserBean;

import hl.l_2;

public final class FriendItemClickListener implements l_2 {
    public final int kind;
    public final UserBean bean;
    public final FriendAdapter owner;

    /**
     * The kind is fixed at construction and picks which adapter callback a click reaches.
     */
    public FriendItemClickListener(FriendAdapter owner, UserBean bean, int i) {
        this.owner = owner;
        this.bean = bean;
        this.kind = i;
    }

    // kind 0 serves the apply button, any other kind the whole row
    @Override
    public final Object a(Object p0) {
        switch (this.kind) {
            case 0:
                this.owner.onItemClick.a(this.bean);
                return tk.r_2.a;

            default:
                this.owner.onActionClick.a(this.bean);
                return tk.r_2.a;
        }

    }
}
