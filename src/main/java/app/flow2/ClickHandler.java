/*
 * Routes clicks on a moment list item to the action for the tapped view, given the clicked view
 * and its MomentBean. The constructor stores a MomentsFragment as host and a NavController as
 * target, and invoke casts both back and switches on the view id. The more button builds one
 * PopupWindow and menu binding on first use, caches both on the fragment and then toggles the
 * popup. A like is dispatched to the fragment's view model. Avatar, location and the fallback
 * navigate with single-top options, and the greeting icon launches a coroutine task on the
 * fragment.
 */
package app.flow2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import app.comment.LikeMoment;
import app.core.Session;
import app.dialog.ThrottledClickListener;
import app.flow.MomentTasks;
import app.friend.binding.FragMomentsBinding;
import app.friend.binding.MainLayoutBinding;
import app.friend.binding.MomentMenuBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import util.Density;
import app.work.CoroutineLauncher;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;

/**
 * Whatever kind holds, invoke takes its single default branch, so host must be a MomentsFragment
 * and target a NavController or the casts there throw ClassCastException.
 */
public final class ClickHandler implements Function2 {
    public final Fragment host;
    public final Object target;
    public final int kind;

    public ClickHandler(Fragment fragment, Object binding, int i) {
        this.kind = i;
        this.host = fragment;
        this.target = binding;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            default:
                MomentsFragment momentsFragment = (MomentsFragment) this.host;
                NavController navController = (NavController) this.target;
                View view = (View) obj;
                MomentBean bean = (MomentBean) obj2;
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(bean, "bean");
                // geo is read before the id switch but only the location branch uses it; userId is
                // compared with the session user to tell the viewer's own moments from others'.
                GeoPoint geo = bean.getGeo();
                final long userId = bean.getUid();
                int itemId = view.getId();
                if (itemId == R.id.btnMore) {
                    PopupWindow popupWindow = momentsFragment.popupWindow;
                    // First use inflates the menu against the list binding's root (null once that
                    // binding is gone) and caches popup and menu binding on the fragment, so later
                    // clicks reuse one window and only rebind its children. -2 by -2 means wrap
                    // content both ways, and outside touches dismiss it.
                    if (popupWindow == null) {
                        LayoutInflater from = momentsFragment.getLayoutInflater();
                        FragMomentsBinding binding = (FragMomentsBinding) momentsFragment.binding;
                        MomentMenuBinding inflate = MomentMenuBinding.inflate(from, binding == null ? null : binding.root);
                        momentsFragment.filterSheet = inflate;
                        popupWindow = new PopupWindow(inflate.root, -2, -2);
                        popupWindow.setOutsideTouchable(true);
                        momentsFragment.popupWindow = popupWindow;
                    }
                    // A second tap on the more button while the popup is up only closes it.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // One throttled listener, keyed "menu" with 500 ms, wraps the menu action
                        // for this bean and is set on each child left visible, so the menu acts on
                        // the moment that opened it.
                        ThrottledClickListener throttledClick = new ThrottledClickListener("menu", 500L,
                                new MomentMenuClick(1, popupWindow, momentsFragment, bean));
                        MomentMenuBinding momentMenuBinding = momentsFragment.filterSheet;
                        // If the menu binding is null nothing is shown, even though the popup
                        // already exists.
                        if (momentMenuBinding != null) {
                            AppCompatTextView appCompatTextView = momentMenuBinding.reportOption;
                            ViewGroup root = momentMenuBinding.root;
                            // Own moments hide the report option and show the rest; others show only the report option
                            if (userId == Session.getUserId()) {
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                int childCount = root.getChildCount();
                                int index = 0;
                                while (index < childCount) {
                                    int nextIndex = index + 1;
                                    View childAt = root.getChildAt(index);
                                    if (Intrinsics.areEqual(childAt, appCompatTextView)) {
                                        childAt.setVisibility(8);
                                    } else {
                                        childAt.setVisibility(0);
                                        childAt.setOnClickListener(throttledClick);
                                    }
                                    index = nextIndex;
                                }
                            } else {
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                int childCount2 = root.getChildCount();
                                int index2 = 0;
                                while (index2 < childCount2) {
                                    int nextIndex2 = index2 + 1;
                                    View childAt2 = root.getChildAt(index2);
                                    if (Intrinsics.areEqual(childAt2, appCompatTextView)) {
                                        childAt2.setVisibility(0);
                                        childAt2.setOnClickListener(throttledClick);
                                    } else {
                                        childAt2.setVisibility(8);
                                    }
                                    index2 = nextIndex2;
                                }
                            }
                            // The popup drops below the more button, shifted horizontally by
                            // dpToPx(-80).
                            popupWindow.showAsDropDown(view, Density.dpToPx(-80), 0);
                        }
                    }
                    unit = Unit.INSTANCE;
                } else if (itemId == R.id.ivLike) {
                    // Liking is handed to the view model as an event; no view changes here.
                    momentsFragment.getViewModel().dispatch(new LikeMoment(bean));
                    unit = Unit.INSTANCE;
                } else if (itemId == R.id.ivAvatar) {
                    // Tapping one's own avatar does nothing; for others a profile bean is built
                    // from the moment's uid, username and avatar, with every other field empty,
                    // null, zero or false, and passed along with the id.
                    if (userId != Session.getUserId()) {
                        Bundle args = BundleKt.bundleOf(new Pair("friend", new UserProfileBean(bean.getUid(), "", bean.getUsername(), bean.getAvatar(), null, null, 0, 0, null, 0, 0, 0, false, 0)), new Pair("id", Long.valueOf(userId)));
                        NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                        navOptionsBuilder.setLaunchSingleTop(true);
                        // Single-top launch keeps a repeated tap from stacking a second copy of
                        // the destination when it is already on top.
                        navController.navigate(R.id.destFriend, args, navOptionsBuilder.build$navigation_common_release());
                    }
                    unit = Unit.INSTANCE;
                } else if (itemId == R.id.tvLocation) {
                    // The location screen gets the moment's cover plus the latitude and longitude
                    // from its geo point.
                    Bundle args = BundleKt.bundleOf(new Pair("cover", bean.getCover()), new Pair("latitude", geo.getLatitude()), new Pair("longitude", geo.getLongitude()));
                    NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                    navOptionsBuilder.setLaunchSingleTop(true);
                    navController.navigate(R.id.destLocation, args, navOptionsBuilder.build$navigation_common_release());
                    unit = Unit.INSTANCE;
                } else if (itemId == R.id.ivHi) {
                    // The greeting runs as a coroutine tied to the fragment, with the bean and
                    // NavController handed to the task.
                    CoroutineLauncher.launch(momentsFragment, null, new MomentTasks(bean, navController, null, 17), 3);
                    unit = Unit.INSTANCE;
                } else {
                    // Any other clicked id, such as the item itself, opens the moment detail with
                    // the whole bean.
                    Bundle args = BundleKt.bundleOf(new Pair("bean", bean));
                    NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                    navOptionsBuilder.setLaunchSingleTop(true);
                    navController.navigate(R.id.destMomentDetail, args, navOptionsBuilder.build$navigation_common_release());
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
