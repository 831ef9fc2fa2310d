package app.start;

import app.core.Storage;
import app.gesture.BaseGestureHandler;

import fun.calrovel.app.R;

public final class PrivacyNavListener implements o5.n_2 {
    public final il.o_2 controller;

    public PrivacyNavListener(il.o_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void a(o5.y_2 navController, o5.v_2 navDestination) {
        il.h_2.e(navDestination, "destination");
        // The callback runs only on the launch destination and only when the privacy_agree check
        // passes. Other destinations are ignored.
        if (navDestination.b.a == R.id.destLaunch && BaseGestureHandler.L(Storage.STORAGE, "privacy_agree")) {
            ((hl.a_2) this.controller.a).c();
        }
    }
}
