/*
 * Acts as the Kotlin lambda for two picker callbacks, chosen by mode. Mode 0 takes a picked user
 * and navigates to the share-to-chat destination. Any other mode takes a clicked view and
 * dismisses the fragment. Both paths return Unit.
 */
package app.friendpicker;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;

import app.model2.UserSearchInfo;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.common.FriendPickerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendPickerAction implements Function1 {
    public final int mode;
    public final FriendPickerFragment fragment;

    public FriendPickerAction(FriendPickerFragment friendPickerFragment, int i) {
        this.mode = i;
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode is fixed at construction, so one instance handles a single kind of event. The
        // argument must have the matching type or the cast throws ClassCastException.
        switch (this.mode) {
            case 0: {
                UserSearchInfo userSearchInfo = (UserSearchInfo) obj;
                Intrinsics.checkNotNullParameter(userSearchInfo, "it");
                Fragment host = this.fragment;
                // Copying the fragment's own arguments carries them on to the chat screen, with
                // uid and username added or overwritten on top.
                Bundle bundle = new Bundle(host.requireArguments());
                bundle.putLong("uid", userSearchInfo.userId);
                bundle.putString("username", userSearchInfo.name);
                NavController navController = FragmentKt.findNavController(host);
                NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                // Single-top launch stops a repeated pick from stacking another copy of the
                // destination when it is already on top.
                optionsBuilder.setLaunchSingleTop(true);
                navController.navigate(R.id.destShareToChat, bundle,
                        optionsBuilder.build$navigation_common_release());
                break;
            }
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.fragment.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
