package app.relation;

import fun.calrovel.app.ui.relation.AddFriendsFragment;

import ag.a_2;
import app.dialog.LoadingDialog;
import hl.p_2;
import sl.x_2;
import tk.r_2;
import xk.c_2;
import zk.h_2;

/**
 * Coroutine body that closes the fragment's loading dialog; both kinds do the same.
 */
public final class AddFriendsDismissJob extends h_2 implements p_2 {
    /**
     * Both kinds build and run the same body; kind is only carried into new copies.
     */
    public final int kind;
    public AddFriendsDismissJob(AddFriendsFragment addFriendsFragment, c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = addFriendsFragment;
    }


    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Each call makes a fresh copy through o and runs it at once with unit. The
                // receiver itself is never resumed.
                AddFriendsDismissJob common = (AddFriendsDismissJob) o((x_2) obj, (c_2) obj2);
                r_2 unit = r_2.a;
                common.q(unit);
                return unit;
            default:
                AddFriendsDismissJob common2 = (AddFriendsDismissJob) o((x_2) obj, (c_2) obj2);
                r_2 unit2 = r_2.a;
                common2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final c_2 o(Object obj, c_2 continuation) {
        switch (this.kind) {
            case 0:
                // Copies keep the same fragment and kind.
                return new AddFriendsDismissJob(this.fragment, continuation, 0);
            default:
                return new AddFriendsDismissJob(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object q(Object obj) {

        switch (this.kind) {
            case 0:
                // Whatever fragment.viewModel holds is cast to LoadingDialog and dismissed. Any
                // other type there throws ClassCastException.
                a_2.y(obj);
                ((LoadingDialog) this.fragment.viewModel.getValue()).dismiss();
                return r_2.a;
            default:
                a_2.y(obj);
                ((LoadingDialog) this.fragment.viewModel.getValue()).dismiss();
                return r_2.a;
        }
    }
    public final AddFriendsFragment fragment;

}
