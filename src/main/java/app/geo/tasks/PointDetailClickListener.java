/*
 * Handles two clicks on PointDetailFragment, chosen by the index given at construction. Index 0
 * navigates up. Any other index opens the destNavApp destination with the fragment's map list and
 * point, but only when that list is non-empty. Both paths go through the fragment's NavController,
 * so the fragment must be inside a navigation host when clicked.
 */
package app.geo.tasks;

import android.os.Bundle;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.point.PointDetailFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.FragmentKt;

import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PointDetailClickListener implements Function1 {
    public final int index;
    public final PointDetailFragment fragment;

    public PointDetailClickListener(PointDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.index) {
            case 0:
                // Only this branch checks the argument; the default branch never reads it.
                Intrinsics.checkNotNullParameter((View) it, "it");
                FragmentKt.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                // An empty sentinel collection makes the click do nothing, so destNavApp is never
                // opened with an empty "maps" array.
                if (!((Collection) this.fragment.sentinel).isEmpty()) {
                    NavController navController = FragmentKt.findNavController(this.fragment);
                    Bundle bundle = new Bundle(2);
                    // toArray copies the collection into a String array, so every element must be
                    // a String. The destination reads the entries under the keys "maps" and
                    // "bean".
                    bundle.putStringArray("maps", (String[]) ((Collection) this.fragment.sentinel).toArray(new String[0]));
                    bundle.putParcelable("bean", this.fragment.bean);
                    NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                    // Single-top launch keeps a second copy of destNavApp off the back stack when
                    // it is already on top, for example after a quick double tap.
                    optionsBuilder.setLaunchSingleTop(true);
                    navController.navigate(R.id.destNavApp, bundle, optionsBuilder.build$navigation_common_release());
                }
                return Unit.INSTANCE;
        }
    }
}
