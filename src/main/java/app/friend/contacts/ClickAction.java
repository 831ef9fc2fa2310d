package app.friend.contacts;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.fragment.NavHostFragment;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.friend.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 12 of the merged app.adapter.ClickAction, moved to a class of its own: the contacts
 * sheet's more button opens the friend applications (single top). Same simple name and
 * constructor as app.adapter.ClickAction, so ContactsFragment changes only its import.
 */
public final class ClickAction implements Function1 {
    public final int kind;

    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 12: {
                Intrinsics.checkNotNullParameter((View) it, "it");
                final NavController navController = NavHostFragment.findNavController((ContactsFragment) target);
                final NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                navOptionsBuilder.setLaunchSingleTop(true);
                navController.navigate(R.id.destFriendApplies, null, navOptionsBuilder.build$navigation_common_release());
                return unit;
            }
            default:
                throw new IllegalArgumentException("ClickAction kind " + kind);
        }
    }
}
