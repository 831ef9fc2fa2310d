/*
 * Two callbacks for the profile's moment list, chosen by kind. Kind 0 handles a click inside a
 * moment, routing by the clicked view's id to an options popup, a like, the author's profile or
 * the moment detail. Any other kind handles a fragment result and deletes the returned moment when
 * the result flag is true. The popup and its menu binding are built on first use, stored on the
 * fragment as menuPopup and pendingRequest, and reused on later clicks. Likes and deletions are
 * sent to the settings view model as LikeMoment and DeleteMoment.
 */
package app.profile.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.comment.DeleteMoment;
import app.comment.LikeMoment;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.ProfileBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.databinding.FragProfileBinding;
import app.friend.binding.MomentMenuBinding;
import fun.calrovel.app.ui.profile.ProfileFragment;

import app.dialog.ThrottledClickListener;
import util.Density;

import app.flow2.ProfileMomentMenuClick;

import app.core.Session;

import androidx.core.os.BundleCompat;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;

public final class ProfileMomentHandler implements Function2 {

    /**
     * 0 selects the moment-click handler and any other value selects the fragment-result handler,
     * which casts its arguments to String and Bundle.
     */
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileMomentHandler(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.kind) {
            case 0 -> onMomentClick(obj, obj2);
            default -> onFragmentResult((String) obj, (Bundle) obj2);
        };
    }

    private Unit onMomentClick(Object objectA2, Object objectA22) {
        View view = (View) objectA2;
        MomentBean momentBean = (MomentBean) objectA22;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(momentBean, "bean");
        // The author's uid is compared with the signed-in user's id below to decide which menu
        // options are offered.
        long userId = momentBean.getUid();
        int id = view.getId();
        ProfileFragment profileFragment = this.fragment;
        if (id == R.id.btnMore) {
            PopupWindow popupWindow = profileFragment.menuPopup;
            // On the first click, the menu binding is inflated against the profile root, or with
            // no parent if the fragment's binding is null. Its root is wrapped in a PopupWindow
            // that closes on outside touches, and both are stored on the fragment for reuse.
            if (popupWindow == null) {
                LayoutInflater inflater = profileFragment.getLayoutInflater();
                FragProfileBinding profileBinding = (FragProfileBinding) profileFragment.binding;
                MomentMenuBinding momentMenuBindingInflate = profileFragment.pendingRequest = MomentMenuBinding.inflate(inflater, profileBinding != null ? profileBinding.root : null);
                popupWindow = new PopupWindow(momentMenuBindingInflate.root, -2, -2);
                popupWindow.setOutsideTouchable(true);
                profileFragment.menuPopup = popupWindow;
            }
            // Tapping More while the popup is showing closes it instead of reopening it.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // A fresh listener is built on every open, so the options act on the moment just
                // tapped. The wrapper keyed "menu" with interval 500 throttles rapid repeat taps.
                ThrottledClickListener throttledClickListener = new ThrottledClickListener("menu", 500L, new ProfileMomentMenuClick(3, popupWindow, profileFragment, momentBean));
                MomentMenuBinding momentMenuBinding = profileFragment.pendingRequest;
                // If the stored menu binding is null, the popup is not shown.
                if (momentMenuBinding != null) {
                    AppCompatTextView appCompatTextView = momentMenuBinding.reportOption;
                    ViewGroup viewGroup = momentMenuBinding.root;
                    // Own moments show every option except report; others' show only report.
                    if (userId == Session.getUserId()) {
                        Intrinsics.checkNotNullExpressionValue(viewGroup, "getRoot(...)");
                        int childCount = viewGroup.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = viewGroup.getChildAt(i);
                            if (Intrinsics.areEqual(childAt, appCompatTextView)) {
                                childAt.setVisibility(8);
                            } else {
                                childAt.setVisibility(0);
                                childAt.setOnClickListener(throttledClickListener);
                            }
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(viewGroup, "getRoot(...)");
                        int childCount2 = viewGroup.getChildCount();
                        for (int i2 = 0; i2 < childCount2; i2++) {
                            View childAt2 = viewGroup.getChildAt(i2);
                            if (Intrinsics.areEqual(childAt2, appCompatTextView)) {
                                childAt2.setVisibility(0);
                                childAt2.setOnClickListener(throttledClickListener);
                            } else {
                                childAt2.setVisibility(8);
                            }
                        }
                    }
                    // Shown as a drop-down under the More button, shifted left by 80 dp converted
                    // to pixels.
                    popupWindow.showAsDropDown(view, Density.dpToPx(-80), 0);
                }
            }
        } else if (id != R.id.ivLike) {
            if (id == R.id.ivAvatar) {
                NavController navControllerL = FragmentKt.findNavController(profileFragment);
                Pair[] pair2Arr = new Pair[2];
                MomentBean momentBean2 = momentBean;
                // The author profile is built only from the moment's uid, username and avatar;
                // every other field is empty, zero or false. The uid is also passed separately as
                // "id".
                UserProfileBean userProfileBean = new UserProfileBean(momentBean2.getUid(), "", momentBean2.getUsername(), momentBean2.getAvatar(), null, null, 0, 0, null, 0, 0, 0, false, 0);
                pair2Arr[0] = new Pair("friend", userProfileBean);
                pair2Arr[1] = new Pair("id", Long.valueOf(userId));
                navControllerL.navigate(R.id.destFriend, BundleKt.bundleOf(pair2Arr), null);
            } else {
                // Any clicked id other than More, like and avatar opens the moment detail, using
                // the signed-in profile as it stands now.
                ProfileBean profileBean = (ProfileBean) ((StateFlow) profileFragment.getProfileViewModel().profileState.flow).getValue();
                NavController navControllerL2 = FragmentKt.findNavController(profileFragment);
                long currentUserId = Session.getUserId();
                // Profile values take priority, and the moment's own are used only where the
                // profile's are null. For example, a null profile name and the username "Ann" give
                // "Ann".
                String name = profileBean.name == null ? momentBean.getUsername() : profileBean.name;
                String avatar = profileBean.avatar == null ? momentBean.getAvatar() : profileBean.avatar;
                Pair[] pair2Arr2 = new Pair[1];
                // The detail receives the bean returned by copyWith, built from the moment, the
                // signed-in user's id and the name and avatar chosen above.
                MomentBean momentBeanCopyWith$default = MomentBean.copyWith(momentBean, currentUserId, name, avatar, 0, 0, 524273);
                pair2Arr2[0] = new Pair("bean", momentBeanCopyWith$default);
                navControllerL2.navigate(R.id.destMomentDetail, BundleKt.bundleOf(pair2Arr2), null);
            }
        } else {
            // A like only dispatches LikeMoment with the tapped bean and does not navigate.
            profileFragment.getSettingsViewModel().dispatch(new LikeMoment(momentBean));
        }
        return Unit.INSTANCE;
    }

    private Unit onFragmentResult(String requestKey, Bundle result) {
        // requestKey is not checked. A missing "info_result" reads as false, so deletion needs an
        // explicit true plus a parcelable "bean" of type MomentBean.
        if (result.getBoolean("info_result")) {
            MomentBean momentBean = (MomentBean) BundleCompat.getParcelable(result, "bean", MomentBean.class);
            if (momentBean != null) {
                this.fragment.getSettingsViewModel().dispatch(new DeleteMoment(momentBean));
            }
        }
        return Unit.INSTANCE;
    }
}
