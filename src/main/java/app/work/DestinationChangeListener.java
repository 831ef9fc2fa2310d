/*
 * Publishes to a state flow whether navigation is showing one fixed destination. As a
 * NavController listener, each destination change sets the flow to true when the new destination
 * equals the stored one and to false for any other. Until the first change arrives, the flow keeps
 * whatever initial value its owner gave it.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final MutableStateFlow sink;
    public final NavDestination destination;

    public DestinationChangeListener(MutableStateFlow sink, NavDestination nvDestination) {
        this.sink = sink;
        this.destination = nvDestination;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Boolean visible = Intrinsics.areEqual(this.destination, destination);
        this.sink.setValue(visible);
    }
}
