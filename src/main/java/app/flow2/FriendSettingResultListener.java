package app.flow2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentKt;
import app.friend.FriendSettingSaver;
import app.friend.binding.FragFriendSettingBinding;
import app.work.CoroutineLauncher;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendSettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The friend settings' kind of the merged ResultListener (its default branch; the fragment makes
 * it with kind 7), moved to a class of its own: the results of the block, delete and remark
 * dialogs, told apart by their request key. Constructor as ResultListener's, so the caller only
 * changes the class name.
 */
public final class FriendSettingResultListener implements Function2 {
    public final Object owner;
    public final int kind;

    public FriendSettingResultListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2 = Unit.INSTANCE;
        switch (this.kind) {
            default:
                FriendSettingFragment friendSettingFragment = (FriendSettingFragment) this.owner;
                String key2 = (String) obj;
                Bundle bundle3 = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(key2, "key");
                Intrinsics.checkNotNullParameter(bundle3, "bundle");
                // The request key picks the action. Unknown keys are ignored.
                if (key2.equals(friendSettingFragment.blockKey)) {
                    if (bundle3.getBoolean("info_result")) {
                        friendSettingFragment.removeFriend();
                    } else {
                        // Declining the block sets pendingBlock before the switch is unchecked, so
                        // it is already true when setChecked(false) runs any change listener.
                        friendSettingFragment.pendingBlock = true;
                        FragFriendSettingBinding fragFriendSettingBinding = (FragFriendSettingBinding) friendSettingFragment.binding;
                        if (fragFriendSettingBinding != null) {
                            fragFriendSettingBinding.blockSwitch.setChecked(false);
                        }
                    }
                } else if (key2.equals(friendSettingFragment.deleteKey)) {
                    if (bundle3.getBoolean("info_result")) {
                        UserProfileBean userProfileBean = friendSettingFragment.profile;
                        if (userProfileBean == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bean");
                            throw null;
                        } else if (userProfileBean.id != 0L) {
                            CoroutineLauncher.launch(friendSettingFragment, null, new FriendSettingSaver(friendSettingFragment, null, 0), 3);
                        }
                    }
                } else if (key2.equals(friendSettingFragment.remarkKey)) {
                    UserProfileBean userProfileBean2 = friendSettingFragment.profile;
                    if (userProfileBean2 != null) {
                        String remark = bundle3.getString("remark");
                        // Only remark is replaced. A null remark from the bundle is kept as null.
                        UserProfileBean updated = userProfileBean2.copy(userProfileBean2.id, userProfileBean2.no,
                                userProfileBean2.name, userProfileBean2.avatar, userProfileBean2.gender, remark,
                                userProfileBean2.starStatus, userProfileBean2.isMyFriend, userProfileBean2.isSendApply,
                                userProfileBean2.friendCounts, userProfileBean2.commonFriendCounts, userProfileBean2.privacyFriendCounts,
                                userProfileBean2.isPrivacyFriendList, userProfileBean2.blacklistStatus);
                        friendSettingFragment.profile = updated;
                        FragFriendSettingBinding fragFriendSettingBinding2 = (FragFriendSettingBinding) friendSettingFragment.binding;
                        if (fragFriendSettingBinding2 != null) {
                            TextView textView = fragFriendSettingBinding2.remarkText;
                            if (updated == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bean");
                                throw null;
                            }
                            String remarkText = updated.remark;
                            // A null or empty remark shows the no_remark text instead.
                            if (remarkText != null && remarkText.length() != 0) {
                                UserProfileBean userProfileBean3 = friendSettingFragment.profile;
                                if (userProfileBean3 != null) {
                                    remarkText = userProfileBean3.remark;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("bean");
                                    throw null;
                                }
                            } else {
                                remarkText = friendSettingFragment.getString(R.string.no_remark);
                            }
                            textView.setText(remarkText);
                        }
                        Bundle bundle4 = Bundle.EMPTY;
                        Intrinsics.checkNotNullExpressionValue(bundle4, "EMPTY");
                        // Publishes an empty "friend" result so the listener on that key sees that
                        // the remark changed.
                        FragmentKt.setFragmentResult(friendSettingFragment, "friend", bundle4);
                    } else {
                        // A remark result that arrives before the profile is loaded throws.
                        Intrinsics.throwUninitializedPropertyAccessException("bean");
                        throw null;
                    }
                }
                return unit2;
        }
    }
}
