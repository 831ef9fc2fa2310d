/*
 * Click callback for the add-friends screen. On each call it checks that the clicked view is
 * non-null, then navigates the fragment's NavController along one of three actions leaving
 * destAddFriends, chosen by kind. It always returns Unit.
 */
package app.relation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.AddFriendsFragment;

import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler of the add-friends screen; kind selects the destination to navigate to.
 */
public final class AddFriendsNavigator implements Function1 {
    public final int kind;
    public final AddFriendsFragment fragment;

    public AddFriendsNavigator(AddFriendsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Navigates with no arguments and no NavOptions; findNavController requires the
                // fragment to be hosted in a NavHost.
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destAddFriends_to_destIdSearch, null, null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destAddFriends_to_destCode, null, null);
                break;
            // Any kind other than 0 or 1, for example 2, leads to the invite destination.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destAddFriends_to_destInvite, null, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
