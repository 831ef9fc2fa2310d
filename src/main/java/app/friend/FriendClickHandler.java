package app.friend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendFragment;

import app.confirm.ConfirmDialogs;
import app.core.ToastUtil;

import o5.y_2;

import vl.j1_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind picks the action: 0 shows the friend-request dialog, 1 copies the id, 2 opens the avatar
 * viewer, 3 opens chat, 4 opens settings, and any other value opens contacts.
 */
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
                ConfirmDialogs.show(ag.a_2.l(friendFragment), "申请添加好友", friendFragment.j(R.string.tip_apply_friend),
                        "发送申请", "取消", "apply_friend_main", null, 128);
                break;
            }
            case 1: {
                FriendFragment friendFragment = this.fragment;
                ClipboardManager clipboardManager = friendFragment.K().getSystemService(ClipboardManager.class);
                // When the clipboard service is unavailable, nothing is copied and no toast is
                // shown.
                if (clipboardManager != null) {
                    // Copies the profile's userId as plain text.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("奇遇ID", ((UserProfileBean) ((j1_2) friendFragment.getProfileViewModel().profileState.a).getValue()).userId));
                    ToastUtil.showToastRes(R.string.saved_to_system_clipboard);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FriendFragment friendFragment = this.fragment;
                y_2 navController = ag.a_2.l(friendFragment);
                String text = ((UserProfileBean) ((j1_2) friendFragment.getProfileViewModel().profileState.a).getValue()).avatar;
                // An empty avatar opens nothing. The viewer is opened with editing turned off.
                if (text.length() > 0) {
                    Pair<String, ? extends Object>[] args = new Pair[2];
                    args[0] = new Pair<>("avatar", text);
                    args[1] = new Pair<>("editable", Boolean.FALSE);
                    navController.c(R.id.destAvatar, dd.a_2.k(args), null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FriendFragment friendFragment = this.fragment;
                y_2 navController = ag.a_2.l(friendFragment);
                o5.i backStackEntry = navController.b();
                o5.v_2 destination;
                // Already reached from the chat screen: go back instead of opening another chat
                if (backStackEntry != null && (destination = backStackEntry.b) != null && destination.b.a == R.id.destChat) {
                    navController.e();
                } else {
                    Pair<String, ? extends Object>[] args = new Pair[1];
                    // The profile's id, not its userId, is passed to the chat as "id".
                    Long inbox = ((UserProfileBean) ((j1_2) friendFragment.getProfileViewModel().profileState.a).getValue()).id;
                    args[0] = new Pair<>("id", inbox);
                    navController.c(R.id.action_destFriend_to_destChat, dd.a_2.k(args), null);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Pair<String, ? extends Object>[] args = new Pair[1];
                FriendFragment friendFragment = this.fragment;
                y_2 navController = ag.a_2.l(friendFragment);
                Object value = ((j1_2) friendFragment.getProfileViewModel().profileState.a).getValue();
                // The whole current profile value is passed on as "friend".
                args[0] = new Pair<>("friend", value);
                navController.c(R.id.action_destFriend_to_destFriendSetting, dd.a_2.k(args), null);
                break;
            }
            default: {
                Pair<String, ? extends Object>[] args = new Pair[3];
                FriendFragment friendFragment = this.fragment;
                UserProfileBean userProfileBean = (UserProfileBean) ((j1_2) friendFragment.getProfileViewModel().profileState.a).getValue();
                y_2 navController = ag.a_2.l(friendFragment);
                int destId = R.id.destContacts;
                // Contacts receive the profile id together with the mutual and hidden counts that
                // HiddenCountAdapter displays.
                args[0] = new Pair<>("id", userProfileBean.id);
                args[1] = new Pair<>("mutualCount", userProfileBean.commonFriendCounts);
                args[2] = new Pair<>("hiddenCount", userProfileBean.privacyFriendCounts);
                Bundle bundle = dd.a_2.k(args);
                o5.b0_2 optionsBuilder = new o5.b0_2();
                // Set before the options object is built, because the builder's fields are read
                // into its constructor arguments at that point.
                optionsBuilder.b = true;
                f3.g0_2 anim;
                navController.c(destId, bundle, new o5.a0_2(optionsBuilder.b, optionsBuilder.c, optionsBuilder.d, false, optionsBuilder.e, (anim = optionsBuilder.a).a, anim.b, -1, -1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
