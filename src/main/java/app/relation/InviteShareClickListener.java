package app.relation;

import android.view.View;

import fun.calrovel.app.ui.relation.InviteShareFragment;

import hl.l_2;
import il.h_2;
import tk.r_2;
import app.work.f_2;

/**
 * Click handler of the invite share screen; kind selects close or save.
 */
public final class InviteShareClickListener implements l_2 {
    public final int kind;
    public final InviteShareFragment fragment;

    public InviteShareClickListener(InviteShareFragment inviteShareFragment, int i) {
        this.kind = i;
        this.fragment = inviteShareFragment;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                h_2.e((View) obj, "it");
                // Any kind other than 0 is treated as save.
                this.fragment.Q();
                return r_2.a;
            default:
                h_2.e((View) obj, "it");

                InviteShareFragment inviteShareFragment = this.fragment;
                // Clicks are ignored while sharing is disabled. Each enabled click launches a new
                // save coroutine.
                if (inviteShareFragment.isShareEnabled) {
                    f_2.d(inviteShareFragment, null, new InviteShareCoroutine(inviteShareFragment, null, 1), 3);
                }
                return r_2.a;
        }
    }
}
