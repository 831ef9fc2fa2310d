/*
 * One click callback per profile control, chosen by kind: 0 edits the name, 1 edits the gender, 2
 * opens invite, 3 opens contacts, 4 copies the ID number, 5 opens the avatar, and any other value
 * opens moment publishing. Every kind except 4 navigates with the fragment's NavController.
 * Profile values come from the current value of the view model's profileState flow at click time,
 * so arguments reflect the latest profile without a subscription.
 */
package app.profile.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ProfileBean;
import fun.calrovel.app.ui.profile.ProfileFragment;

import app.core.ToastUtil;

import kotlinx.coroutines.flow.StateFlow;

import app.core.Session;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import kotlin.Unit;

public final class ProfileActionHandler implements Function1 {

    /**
     * Fixed at construction. Every value above 5 falls to the moment-publish branch.
     */
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileActionHandler(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Pair[] pair2Arr = new Pair[1];
                ProfileFragment profileFragment = this.fragment;
                NavController navControllerL = FragmentKt.findNavController(profileFragment);
                // The edit-name destination receives the current name under the key "nickname";
                // later edits to the profile do not update this bundle.
                pair2Arr[0] = new Pair("nickname", ((ProfileBean) ((StateFlow) profileFragment.getProfileViewModel().profileState.flow).getValue()).name);
                navControllerL.navigate(R.id.action_destProfile_to_destEditName, BundleKt.bundleOf(pair2Arr), null);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Pair[] pair2Arr2 = new Pair[1];
                ProfileFragment profileFragment2 = this.fragment;
                NavController navControllerL2 = FragmentKt.findNavController(profileFragment2);
                // The gender is passed under "gender" in the same way, as the value held when the
                // click happens.
                pair2Arr2[0] = new Pair("gender", ((ProfileBean) ((StateFlow) profileFragment2.getProfileViewModel().profileState.flow).getValue()).gender);
                navControllerL2.navigate(R.id.action_destProfile_to_destEditGender, BundleKt.bundleOf(pair2Arr2), null);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // The invite screen is opened with no arguments and default navigation options.
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destProfile_to_destInvite, null, null);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                NavController navControllerL3 = FragmentKt.findNavController(this.fragment);
                Pair[] pair2Arr3 = new Pair[1];
                // Contacts opens for the signed-in user's id from Session, boxed so bundleOf
                // stores it as a long.
                pair2Arr3[0] = new Pair("id", Long.valueOf(Session.getUserId()));
                Bundle bundleK = BundleKt.bundleOf(pair2Arr3);
                NavOptions.Builder navOptionsBuilder = new NavOptions.Builder();
                // With singleTop, tapping again while contacts is already on top of the back stack
                // does not stack a second copy.
                navOptionsBuilder.setLaunchSingleTop(true);
                navControllerL3.navigate(R.id.destContacts, bundleK, navOptionsBuilder.build());
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ProfileFragment profileFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Any exception here is caught and printed, including a missing clipboard service,
                // and the confirmation toast is then skipped.
                try {
                    profileFragment4.requireContext().getSystemService(ClipboardManager.class)
                            .setPrimaryClip(ClipData.newPlainText("QiyuID",
                            ((ProfileBean) ((StateFlow) profileFragment4.getProfileViewModel().profileState.flow).getValue()).no));
                    ToastUtil.showToast("奇遇ID已复制到剪贴板");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yield Unit.INSTANCE;
            }
            case 5 -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ProfileFragment profileFragment3 = this.fragment;
                NavController navControllerL4 = FragmentKt.findNavController(profileFragment3);
                String str = ((ProfileBean) ((StateFlow) profileFragment3.getProfileViewModel().profileState.flow).getValue()).avatar;
                // A null or empty avatar opens the picker with no arguments. Otherwise the avatar
                // viewer receives the avatar string and editable set to true.
                if (str == null || str.length() == 0) {
                    navControllerL4.navigate(R.id.action_destProfile_to_destAvatarPick, null, null);
                } else {
                    Pair[] pair2Arr4 = new Pair[2];
                    pair2Arr4[0] = new Pair("avatar", str);
                    Boolean bool = Boolean.TRUE;
                    pair2Arr4[1] = new Pair("editable", bool);
                    navControllerL4.navigate(R.id.action_destProfile_to_destAvatar, BundleKt.bundleOf(pair2Arr4), null);
                }
                yield Unit.INSTANCE;
            }
            default -> {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                NavController navControllerL5 = FragmentKt.findNavController(this.fragment);
                NavOptions.Builder navOptionsBuilder2 = new NavOptions.Builder();
                navOptionsBuilder2.setLaunchSingleTop(true);
                // Uses the same singleTop rule as contacts, applied to the moment-publish
                // destination, without arguments.
                navControllerL5.navigate(R.id.momentPublish, null, navOptionsBuilder2.build());
                yield Unit.INSTANCE;
            }
        };
    }
}
