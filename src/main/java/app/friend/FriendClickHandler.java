/*
 * Handles taps on the friend sheet's buttons as a one-argument function of the tapped view, with
 * kind choosing the action. Kind 0 asks for confirmation before a friend application, 1 copies the
 * profile number to the clipboard, 2 opens the avatar viewer, 3 opens or returns to chat, 4 opens
 * friend settings, and any other value opens the contacts list. Every action except kind 0 reads
 * the current profile from the fragment's profile view model at tap time, and every branch returns
 * Unit.
 */
package app.friend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendFragment;

import app.dialog.CipherState;
import app.core.ToastUtil;

import androidx.core.os.BundleKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendClickHandler implements Function1 {
    public final int kind;
    public final FriendFragment fragment;

    public FriendClickHandler(FriendFragment friendFragment, int kind) {
        this.kind = kind;
        this.fragment = friendFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        switch (this.kind) {
            case 0: {
                FriendFragment friendFragment = this.fragment;
                // Only opens the confirmation dialog, with the tip_apply_friend message and the
                // key apply_friend_main; no application is sent from this branch.
                CipherState.showConfirmDialog(FragmentKt.findNavController(friendFragment), "申请添加好友", friendFragment.getString(R.string.tip_apply_friend),
                        "发送申请", "取消", "apply_friend_main", null, 128);
                break;
            }
            case 1: {
                FriendFragment friendFragment = this.fragment;
                ClipboardManager clipboardManager = friendFragment.requireContext().getSystemService(ClipboardManager.class);
                // Without a clipboard service, both the copy and its toast are skipped; the toast
                // appears only after setPrimaryClip has been called.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("奇遇ID", ((UserProfileBean) friendFragment.getProfileViewModel().profileState.getValue()).no));
                    ToastUtil.showToastRes(R.string.saved_to_system_clipboard);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FriendFragment friendFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(friendFragment);
                String text = ((UserProfileBean) friendFragment.getProfileViewModel().profileState.getValue()).avatar;
                // An empty avatar string opens nothing; otherwise the viewer gets the avatar with
                // editable set to false.
                if (text.length() > 0) {
                    Pair<String, ? extends Object>[] args = new Pair[2];
                    args[0] = new Pair<>("avatar", text);
                    args[1] = new Pair<>("editable", Boolean.FALSE);
                    navController.navigate(R.id.destAvatar, BundleKt.bundleOf(args), null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FriendFragment friendFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(friendFragment);
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                NavDestination destination;
                // Already reached from the chat screen: go back instead of opening another chat
                if (backStackEntry != null && (destination = backStackEntry.getDestination()) != null && destination.getId() == R.id.destChat) {
                    navController.navigateUp();
                } else {
                    Pair<String, ? extends Object>[] args = new Pair[1];
                    Long inbox = ((UserProfileBean) friendFragment.getProfileViewModel().profileState.getValue()).id;
                    args[0] = new Pair<>("id", inbox);
                    navController.navigate(R.id.action_destFriend_to_destChat, BundleKt.bundleOf(args), null);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Pair<String, ? extends Object>[] args = new Pair[1];
                FriendFragment friendFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(friendFragment);
                Object value = friendFragment.getProfileViewModel().profileState.getValue();
                args[0] = new Pair<>("friend", value);
                // The whole profile object is passed as friend, so the settings screen gets the
                // state as it was at tap time.
                navController.navigate(R.id.action_destFriend_to_destFriendSetting, BundleKt.bundleOf(args), null);
                break;
            }
            default: {
                Pair<String, ? extends Object>[] args = new Pair[3];
                FriendFragment friendFragment = this.fragment;
                UserProfileBean userProfileBean = (UserProfileBean) friendFragment.getProfileViewModel().profileState.getValue();
                NavController navController = FragmentKt.findNavController(friendFragment);
                // Passes id, mutualCount from commonFriendCounts and hiddenCount from
                // privacyFriendCounts.
                int destId = R.id.destContacts;
                args[0] = new Pair<>("id", userProfileBean.id);
                args[1] = new Pair<>("mutualCount", userProfileBean.commonFriendCounts);
                args[2] = new Pair<>("hiddenCount", userProfileBean.privacyFriendCounts);
                Bundle bundle = BundleKt.bundleOf(args);
                NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                // launchSingleTop reuses the contacts destination when it is already on top of the
                // back stack, instead of pushing a second copy on a repeated tap.
                optionsBuilder.setLaunchSingleTop(true);
                navController.navigate(destId, bundle, optionsBuilder.build$navigation_common_release());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
