package app.friendpicker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.a0_2;

import app.model2.UserSearchInfo;

import f3.g0_2;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.common.FriendPickerFragment;

import hl.l_2;

import o5.b0_2;
import o5.y_2;

import tk.r_2;

/**
 * Mode 0 opens destShareToChat for the picked user. Any other mode takes a clicked View and calls
 * Q on the fragment.
 */
public final class FriendPickerAction implements l_2 {
    public final int mode;
    public final FriendPickerFragment fragment;

    public FriendPickerAction(FriendPickerFragment friendPickerFragment, int i) {
        this.mode = i;
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.mode) {
            case 0: {
                UserSearchInfo userSearchInfo = (UserSearchInfo) obj;
                il.h_2.e(userSearchInfo, "it");
                a0_2 host = this.fragment;
                // The copy gets uid and username, leaving the fragment's own bundle unchanged.
                Bundle bundle = new Bundle(host.J());
                bundle.putLong("uid", userSearchInfo.uid);
                bundle.putString("username", userSearchInfo.username);
                y_2 navController = ag.a_2.l(host);
                b0_2 optionsBuilder = new b0_2();
                // Only b is turned on; every other option keeps the builder's default.
                optionsBuilder.b = true;
                boolean singleTop = optionsBuilder.b;
                boolean restoreState = optionsBuilder.c;
                int popUpToId = optionsBuilder.d;
                boolean saveState = optionsBuilder.e;
                g0_2 anim = optionsBuilder.a;
                navController.c(R.id.destShareToChat, bundle,
                        new o5.a0_2(singleTop, restoreState, popUpToId, false, saveState, anim.a, anim.b, -1, -1));
                break;
            }
            default:
                il.h_2.e((View) obj, "it");
                this.fragment.Q();
                break;
        }
        return r_2.a;
    }
}
