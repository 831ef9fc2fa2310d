package navigator;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import java.util.List;

/**
 * The tree's name for androidx.navigation's NavController as the copied restore-state callback
 * (app/invite/share/ResultAction, kind 1) sees it: navigate(destination, args, entry,
 * restoredEntries) is NavController's private addEntryToBackStack. Nothing here implements it:
 * the app's NavController (navigation-runtime, served) restores its own back stack, and nothing
 * builds that copied callback.
 */
public interface EntryNavigator {
    void navigate(NavDestination destination, Bundle args, NavBackStackEntry entry, List restoredEntries);
}
