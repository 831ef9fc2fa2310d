package app.comment;

import android.os.Bundle;
import android.view.View;

import app.core.Session;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserProfileBean;
import fun.calrovel.app.ui.moment.DetailFragment;

import il.h_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vl.j1_2;

/**
 * One class serves four click handlers, picked by kind: 0 goes back, 1 opens the location, 2 opens
 * the poster's friend page, and any other value dispatches an event.
 */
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
            // Negative kinds and kinds above 2 all land here.
            default:
                return dispatchEvent((View) obj);
        }
    }

    public MomentDetailClickListener(DetailFragment detailFragment, int i) {
        this.kind = i;
        this.fragment = detailFragment;
    }

    private Object navigateBack(View view) {
        h_2.e(view, "it");
        ag.a_2.l(this.fragment).e();
        return Unit.INSTANCE;
    }

    private Object openLocation(View view) {
        h_2.e(view, "it");
        DetailFragment detailFragment = this.fragment;
        // The current value of refreshTrigger.a is cast to MomentBean. If it is null, or its geo
        // is null, the field reads below throw NullPointerException.
        MomentBean momentBean = (MomentBean) ((j1_2) detailFragment.getViewModel().refreshTrigger.a).getValue();
        o5.y_2 l2 = ag.a_2.l(detailFragment);
        String str = momentBean.cover;
        GeoPoint geoPoint = momentBean.geo;
        Bundle bundle = dd.a_2.k(new Pair[]{new Pair("cover", str), new Pair("latitude", geoPoint.latitude), new Pair("longitude", geoPoint.longitude)});
        o5.b0_2 optionsBuilder = new o5.b0_2();
        // Only singleTop is switched on. The other options keep the builder's values,
        // pop-up-inclusive is fixed to false and both pop animations are -1.
        optionsBuilder.b = true;
        boolean singleTop = optionsBuilder.b;
        boolean restoreState = optionsBuilder.c;
        int popUpTo = optionsBuilder.d;
        boolean saveState = optionsBuilder.e;
        f3.g0_2 anim = optionsBuilder.a;
        l2.c(R.id.destLocation, bundle, new o5.a0_2(singleTop, restoreState, popUpTo, false, saveState, anim.a, anim.b, -1, -1));
        return Unit.INSTANCE;
    }

    private Object openFriend(View view) {
        h_2.e(view, "it");
        DetailFragment detailFragment = this.fragment;
        MomentBean momentBean = (MomentBean) ((j1_2) detailFragment.getViewModel().refreshTrigger.a).getValue();
        // Tapping your own moment does nothing; only other users' moments open the friend page.
        if (momentBean.userId != Session.getUserId()) {
            // The profile is built from the moment's userId, username and avatar, and the same id
            // is also passed as "id".
            ag.a_2.l(detailFragment).c(R.id.destFriend, dd.a_2.k(new Pair[]{new Pair("friend", new UserProfileBean(momentBean.userId, null, momentBean.username, momentBean.avatar, null, null, 0, 0, null, 0, 0, 0, false, 0, 16370, null)), new Pair("id", momentBean.userId)}), null);
        }
        return Unit.INSTANCE;
    }

    private Object dispatchEvent(View view) {
        h_2.e(view, "it");
        DetailFragment detailFragment = this.fragment;
        // notifyUpdate runs before the event is queued on the view model.
        detailFragment.notifyUpdate();
        detailFragment.getViewModel().handleEvent(LogManager.INSTANCE);
        return Unit.INSTANCE;
    }
}
