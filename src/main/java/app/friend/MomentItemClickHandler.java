/*
 * Handles two kinds of event on a friend's moment list, chosen by kind. Kind 0 takes a clicked
 * view and its MomentBean and routes by view id: the like icon dispatches a LikeMoment, the avatar
 * opens that author's friend sheet, the more button toggles a popup menu, and any other view opens
 * the moment's detail. Any other kind receives a result key and a Bundle; when info_result is true
 * and a moment is included, it dispatches a DeleteMoment for that moment. The popup and its menu
 * binding are created once and kept on the fragment, so later taps reuse them.
 */
package app.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import java.util.Objects;

import app.comment.DeleteMoment;
import app.comment.LikeMoment;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.friend.FriendFragment;

import app.friend.binding.FriendBinding;
import app.friend.binding.MomentMenuBinding;

import app.core.Session;
import app.dialog.ThrottledClickListener;
import app.flow2.ProfileMomentMenuClick;
import util.Density;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MomentItemClickHandler implements Function2 {
    public final int kind;
    public final FriendFragment fragment;

    public MomentItemClickHandler(FriendFragment friendFragment, int kind) {
        this.kind = kind;
        this.fragment = friendFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                MomentBean moment = (MomentBean) obj2;
                long momentUserId = moment.getUid();
                int id = view.getId();
                FriendFragment friendFragment = this.fragment;
                if (id != R.id.btnMore) {
                    if (id == R.id.ivLike) {
                        friendFragment.getFriendViewModel().dispatch(new LikeMoment(moment));
                    } else if (id == R.id.ivAvatar) {
                        final NavController navController = FragmentKt.findNavController(friendFragment);
                        int destId = R.id.destFriend;
                        Pair<String, ? extends Object>[] args = new Pair[2];
                        // Only the moment's uid, username and avatar are known here, so the
                        // profile passed along is built with empty, null or zero placeholders for
                        // everything else. The id argument carries the same uid.
                        args[0] = new Pair<>("friend", new UserProfileBean(moment.getUid(), "", moment.getUsername(), moment.getAvatar(), null, null, 0, 0, null, 0, 0, 0, false, 0));
                        args[1] = new Pair<>("id", Long.valueOf(momentUserId));
                        navController.navigate(destId, BundleKt.bundleOf(args), null);
                    } else {
                        final UserProfileBean value = (UserProfileBean) friendFragment.getProfileViewModel().profileState.getValue();
                        final NavController navController = FragmentKt.findNavController(friendFragment);
                        int destId = R.id.destMomentDetail;
                        Pair<String, ? extends Object>[] args = new Pair[1];
                        String name = value.name;
                        // Uses the current profile's name and avatar when they are set, and falls
                        // back to those on the moment when they are empty strings. For example, an
                        // empty profile avatar gives the detail screen moment.getAvatar().
                        if (name.length() == 0) {
                            name = moment.getUsername();
                        }
                        String avatar = value.avatar;
                        if (avatar.length() == 0) {
                            avatar = moment.getAvatar();
                        }
                        MomentBean bean = MomentBean.copyWith(moment, 0L, name, avatar, 0, 0, 524275);
                        args[0] = new Pair<>("bean", bean);
                        navController.navigate(destId, BundleKt.bundleOf(args), null);
                    }
                } else {
                    PopupWindow popupWindow = friendFragment.popupWindow;
                    // The first tap on any more button inflates the menu against the sheet root,
                    // or against null when the binding is gone. It then creates a wrap-content,
                    // outside-touchable popup, and both are cached on the fragment.
                    if (popupWindow == null) {
                        LayoutInflater layoutInflater = friendFragment.getLayoutInflater();
                        FriendBinding mainBinding = (FriendBinding) friendFragment.binding;
                        MomentMenuBinding menu = friendFragment.moreMenuState = MomentMenuBinding.inflate(layoutInflater, mainBinding != null ? mainBinding.root : null);
                        popupWindow = new PopupWindow(menu.root, -2, -2);
                        popupWindow.setOutsideTouchable(true);
                        friendFragment.popupWindow = popupWindow;
                    }
                    // A tap while the popup is showing only dismisses it, so the same button both
                    // opens and closes the menu.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // A new listener wrapping this popup, fragment and moment is built on each
                        // opening, so whichever option is tapped acts on the moment that was
                        // clicked.
                        ThrottledClickListener throttledClickListener = new ThrottledClickListener("menu", 500L, new ProfileMomentMenuClick(5, popupWindow, friendFragment, moment));
                        MomentMenuBinding menu = friendFragment.moreMenuState;
                        // If the menu binding was never set, nothing is shown.
                        if (menu != null) {
                            AppCompatTextView reportOption = menu.reportOption;
                            ViewGroup menuRoot = menu.root;
                            // Own moments show every option except reporting; others show only reporting
                            if (momentUserId == Session.getUserId()) {
                                int childCount = menuRoot.getChildCount();
                                for (int index = 0; index < childCount; index++) {
                                    View next = menuRoot.getChildAt(index);
                                    if (Objects.equals(next, reportOption)) {
                                        next.setVisibility(8);
                                    } else {
                                        next.setVisibility(0);
                                        next.setOnClickListener(throttledClickListener);
                                    }
                                }
                            } else {
                                int childCount = menuRoot.getChildCount();
                                for (int index = 0; index < childCount; index++) {
                                    View next = menuRoot.getChildAt(index);
                                    if (Objects.equals(next, reportOption)) {
                                        next.setVisibility(0);
                                        next.setOnClickListener(throttledClickListener);
                                    } else {
                                        next.setVisibility(8);
                                    }
                                }
                            }
                            // Drops the menu below the more button, shifted 80dp to the left of
                            // the button's left edge.
                            popupWindow.showAsDropDown(view, Density.dp(-80), 0);
                        }
                    }
                }
                break;
            default:
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                // A missing info_result reads as false, and a missing bean yields null, so either
                // case ends without deleting anything.
                if (bundle.getBoolean("info_result")) {
                    MomentBean m = (MomentBean) BundleCompat.getParcelable(bundle, "bean", MomentBean.class);
                    if (m != null) {
                        this.fragment.getFriendViewModel().dispatch(new DeleteMoment(m));
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
