package app.relation;

import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.AddFriendsFragment;

import ag.a_2;
import hl.l_2;
import il.h_2;
import tk.r_2;

/**
 * Click handler of the add-friends screen; kind selects the destination to navigate to.
 */
public final class AddFriendsNavigator implements l_2 {
    public final int kind;
    public final AddFriendsFragment fragment;

    public AddFriendsNavigator(AddFriendsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object obj) {
        // Kind 0 opens ID search and kind 1 opens the code screen. Any other value falls to the
        // invite screen, so unknown kinds still navigate.
        switch (this.kind) {
            case 0:
                h_2.e((View) obj, "it");
                a_2.l(this.fragment).c(R.id.action_destAddFriends_to_destIdSearch, null, null);
                break;
            case 1:
                h_2.e((View) obj, "it");
                a_2.l(this.fragment).c(R.id.action_destAddFriends_to_destCode, null, null);
                break;
            default:
                h_2.e((View) obj, "it");
                a_2.l(this.fragment).c(R.id.action_destAddFriends_to_destInvite, null, null);
                break;
        }
        // Each branch returns the same unit value once navigation has been requested.
        return r_2.a;
    }
}
