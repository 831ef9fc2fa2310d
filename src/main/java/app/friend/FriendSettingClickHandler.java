/*
 * Dispatches user actions on a FriendSettingFragment, choosing the action by classId. Toggles pass
 * a Boolean, while taps ignore their argument. An action either launches a coroutine, or registers
 * a fragment-result listener under one of the fragment's keys and opens a confirmation dialog, or
 * navigates to the remark or report screen with the profile id in the arguments. Every listener
 * registered here runs the fragment's refreshAction.
 */
package app.friend;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavController;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendSettingFragment;

import app.comment.MultiActionCoroutine;
import app.dialog.CipherState;
import app.work.CoroutineLauncher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendSettingClickHandler implements Function1 {
    // Selects which action of the friend settings screen this instance handles.
    public final int classId;
    public final FriendSettingFragment fragment;

    public FriendSettingClickHandler(FriendSettingFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0: {
                boolean booleanValue = (Boolean) value;
                FriendSettingFragment fragment = this.fragment;
                UserProfileBean userProfileBean = fragment.profile;
                // A profile id of 0 skips the launch entirely; Unit is returned either way.
                if (userProfileBean.id != 0L) {
                    CoroutineLauncher.launch(fragment, null, new MultiActionCoroutine(fragment, booleanValue, null, 3), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = (Boolean) value;
                FriendSettingFragment fragment = this.fragment;
                if (booleanValue) {
                    // The listener is registered before the dialog opens, so a result sent under
                    // blockKey after the dialog reaches refreshAction.
                    FragmentKt.setFragmentResultListener(fragment, fragment.blockKey, fragment.refreshAction);
                    CipherState.showConfirmDialog(androidx.navigation.fragment.FragmentKt.findNavController(fragment), "拉黑", "拉黑后，将自动解除好友关系，并且不能添加好友。双方不能再发送私信，确定加入黑名单吗？", "确定", "取消", fragment.blockKey, null, 128);
                } else if (!fragment.pendingBlock) {
                    fragment.removeFriend();
                }
                fragment.pendingBlock = false;
                return Unit.INSTANCE;
            }
            case 2: {
                FriendSettingFragment fragment = this.fragment;
                NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                UserProfileBean userProfileBean = fragment.profile;
                // The uid is boxed as a Long, so bundleOf stores it as a long argument next to the
                // current remark.
                Long uid = userProfileBean.id;
                Pair uidPair = new Pair("uid", uid);
                UserProfileBean remarkBean = fragment.profile;
                Pair[] pairs = new Pair[2];
                pairs[0] = uidPair;
                pairs[1] = new Pair("remark", remarkBean.remark);
                navController.navigate(R.id.action_destFriendSetting_to_destRemark, BundleKt.bundleOf(pairs), null);
                // Registered after navigating, under remarkKey, so results sent under that key
                // trigger refreshAction.
                FragmentKt.setFragmentResultListener(fragment, fragment.remarkKey, fragment.refreshAction);
                return Unit.INSTANCE;
            }
            case 3: {
                FriendSettingFragment fragment = this.fragment;
                NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                UserProfileBean userProfileBean = fragment.profile;
                Pair[] pairs = new Pair[1];
                Long objectId = userProfileBean.id;
                pairs[0] = new Pair("objectId", objectId);
                navController.navigate(R.id.action_destFriendSetting_to_destReport, BundleKt.bundleOf(pairs), null);
                return Unit.INSTANCE;
            }
            // Any classId other than 0 to 3 lands here and handles deletion. As in the block
            // action, the listener is registered under deleteKey before the confirmation dialog is
            // shown.
            default: {
                FriendSettingFragment fragment = this.fragment;
                FragmentKt.setFragmentResultListener(fragment, fragment.deleteKey, fragment.refreshAction);
                CipherState.showConfirmDialog(androidx.navigation.fragment.FragmentKt.findNavController(fragment), "删除好友", "删除后，你也将从对方的好友列表移出", "删除", "取消", fragment.deleteKey, null, 128);
                return Unit.INSTANCE;
            }
        }
    }
}
