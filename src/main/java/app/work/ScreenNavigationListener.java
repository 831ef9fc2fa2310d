package app.work;

import il.Intrinsics;

import app.map.marker.CoroutineTask;

import o5.LifecycleScopeOwner;
import o5.n_2;
import o5.v_2;
import o5.y_2;

import sl.e1_2;

/**
 * Acts only when navigation reaches target. It then launches the controller task in the
 * navigator's scope and calls k(null) on channel. Each matching arrival repeats both steps.
 */
public final class ScreenNavigationListener implements n_2 {
    public final v_2 target;
    public final LifecycleScopeOwner navigator;
    public final CoroutineTask controller;
    public final e1_2 channel;

    public ScreenNavigationListener(v_2 destination, LifecycleScopeOwner navigator, CoroutineTask starter, e1_2 finisher) {
        this.target = destination;
        this.navigator = navigator;
        this.controller = starter;
        this.channel = finisher;
    }

    @Override
    public final void a(y_2 navController, v_2 destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        if (Intrinsics.areEqual(this.target, destination)) {
            CoroutineLauncher.launch(this.navigator, null, this.controller, 3);
            this.channel.k(null);
        }
    }
}
