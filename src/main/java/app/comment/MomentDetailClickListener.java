/*
 * Click callbacks for the moment detail screen, where kind picks one of four actions on the
 * fragment: navigate up, open the location screen, open the author's friend screen, or send a
 * like. The location and friend actions both read the current moment from the view model's
 * refreshTrigger state flow. The like action notifies the fragment and then sends LikeAction
 * through handleEvent.
 */
package app.comment;

import android.os.Bundle;
import android.view.View;

import app.core.Session;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.moment.DetailFragment;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public final class MomentDetailClickListener implements Function1 {
    public final int kind;
    public final DetailFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return navigateBack((View) obj);
            case 1:
                return openLocation((View) obj);
            case 2:
                return openFriend((View) obj);
            // Any kind outside 0 to 2 falls through to the like dispatch.
            default:
                return dispatchEvent((View) obj);
        }
    }

    public MomentDetailClickListener(DetailFragment detailFragment, int i) {
        this.kind = i;
        this.fragment = detailFragment;
    }

    private Object navigateBack(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        FragmentKt.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }

    private Object openLocation(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DetailFragment detailFragment = this.fragment;
        MomentBean momentBean = (MomentBean) ((StateFlow) detailFragment.getViewModel().refreshTrigger).getValue();
        NavController l2 = FragmentKt.findNavController(detailFragment);
        String str = momentBean.getCover();
        GeoPoint geoPoint = momentBean.getGeo();
        // The cover and both coordinates of the moment's GeoPoint go into the bundle under the
        // keys cover, latitude and longitude.
        Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair("cover", str), new Pair("latitude", geoPoint.getLatitude()), new Pair("longitude", geoPoint.getLongitude())});
        NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
        // Single-top launch stops a repeated tap from stacking another location screen when one is
        // already on top.
        optionsBuilder.setLaunchSingleTop(true);
        l2.navigate(R.id.destLocation, bundle, optionsBuilder.build$navigation_common_release());
        return Unit.INSTANCE;
    }

    private Object openFriend(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DetailFragment detailFragment = this.fragment;
        MomentBean momentBean = (MomentBean) ((StateFlow) detailFragment.getViewModel().refreshTrigger).getValue();
        // Tapping your own moment does nothing; only a moment whose uid differs from the session
        // user navigates.
        if (momentBean.getUid() != Session.getUserId()) {
            // A minimal UserProfileBean is built from the moment's uid, username and avatar, with
            // empty, null, zero or false defaults for the rest. The uid is also passed on its own
            // under the key id.
            FragmentKt.findNavController(detailFragment).navigate(R.id.destFriend, BundleKt.bundleOf(new Pair[]{new Pair("friend", new UserProfileBean(momentBean.getUid(), "", momentBean.getUsername(), momentBean.getAvatar(), null, null, 0, 0, null, 0, 0, 0, false, 0)), new Pair("id", momentBean.getUid())}), null);
        }
        return Unit.INSTANCE;
    }

    private Object dispatchEvent(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DetailFragment detailFragment = this.fragment;
        // The fragment is notified before the like event goes to the view model.
        detailFragment.notifyUpdate();
        detailFragment.getViewModel().handleEvent(LikeAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
