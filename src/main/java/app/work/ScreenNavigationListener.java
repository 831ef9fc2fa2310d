/*
 * Waits for navigation to reach one target destination, then hands off work. On each destination
 * change that equals the stored target, it launches the stored coroutine task through
 * CoroutineLauncher with the back-stack entry, then cancels the stored job with no cause. Other
 * destinations are ignored. The listener doesn't unregister itself, so each later arrival at the
 * target repeats both steps.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

import app.map.marker.CoroutineTask;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlinx.coroutines.Job;

public final class ScreenNavigationListener implements NavController.OnDestinationChangedListener {
    public final NavDestination target;
    public final NavBackStackEntry navigator;
    public final CoroutineTask controller;
    public final Job channel;

    public ScreenNavigationListener(NavDestination destination, NavBackStackEntry navigator, CoroutineTask starter, Job finisher) {
        this.target = destination;
        this.navigator = navigator;
        this.controller = starter;
        this.channel = finisher;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, android.os.Bundle arguments) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        if (Intrinsics.areEqual(this.target, destination)) {
            CoroutineLauncher.launch(this.navigator, null, this.controller, 3);
            this.channel.cancel(null);
        }
    }
}
