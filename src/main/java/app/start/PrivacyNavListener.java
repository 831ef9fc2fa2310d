/*
 * Runs a deferred action when navigation lands on the launch destination after privacy consent has
 * been stored under privacy_agree.
 */
package app.start;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import app.core.Storage;
import store.BaseGestureHandler;

import fun.calrovel.app.R;

public final class PrivacyNavListener implements NavController.OnDestinationChangedListener {
    /**
     * The action is read from the ref at each destination change. It can therefore be assigned
     * after this listener is registered, but it must hold a Function0 by the time destLaunch is
     * reached with the flag set.
     */
    public final Ref.ObjectRef controller;

    public PrivacyNavListener(Ref.ObjectRef controller) {
        this.controller = controller;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        // Any other destination, or the launch destination without stored consent, does nothing.
        if (navDestination.getId() == R.id.destLaunch && BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree")) {
            ((Function0) this.controller.element).invoke();
        }
    }
}
