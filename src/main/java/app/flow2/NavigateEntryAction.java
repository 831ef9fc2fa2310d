package app.flow2;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The back-stack kind that R8 merged into MapFitAction: the callback NavController.navigate hands
 * its navigator, which marks the navigation as done and adds the entry the navigator pushed to the
 * controller's back stack. A copy of androidx.navigation internals: it calls NavController's
 * private addEntryToBackStack.
 */
public final class NavigateEntryAction implements Function1 {
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final Object navController;

    public NavigateEntryAction(Object primary, Object secondary, Object payload, Object navController) {
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Object fourth = this.navController;
        Object third = this.payload;
        Object second = this.secondary;
        Object first = this.primary;
        // The default kind needs first, second, third and fourth to be of these exact
        // types.
        Ref.BooleanRef mutableRef = (Ref.BooleanRef) first;
        NavController navigator = (NavController) second;
        NavDestination navDestination = (NavDestination) third;
        Bundle bundle = (Bundle) fourth;
        NavBackStackEntry it2 = (NavBackStackEntry) p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        // The flag is set before delegating, so it stays true even if the navigator call
        // throws.
        mutableRef.element = true;
        navigator.addEntryToBackStack(navDestination, bundle, it2, EmptyList.INSTANCE);
        return unit;
    }
}
