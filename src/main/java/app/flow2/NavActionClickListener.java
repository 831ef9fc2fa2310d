/*
 * View click handlers that navigate from the main screen with the stored NavController, chosen by
 * kind: 0 setup, 1 add friends, 2 search, 3 conversation, and any other kind the moment publish
 * destination.
 */
package app.flow2;

import android.view.View;

import fun.calrovel.app.R;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavOptionsBuilder;

public final class NavActionClickListener implements Function1 {
    public final int kind;
    public final NavController navController;

    public NavActionClickListener(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        View it = (View) p0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                // These action ids start at destMain, so navigate throws if the current
                // destination cannot reach the action.
                this.navController.navigate(R.id.action_destMain_to_destSetup, null, null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                this.navController.navigate(R.id.action_destMain_to_destAddFriends, null, null);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                this.navController.navigate(R.id.action_destMain_to_destSearch, null, null);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(it, "it");
                this.navController.navigate(R.id.action_destMain_to_destConversation, null, null);
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                // launchSingleTop stops a repeated tap from stacking a second publish screen while
                // one is already on top; the other kinds pass no options.
                NavOptionsBuilder navOptionsBuilder = new NavOptionsBuilder();
                navOptionsBuilder.setLaunchSingleTop(true);
                NavOptions navOptions = navOptionsBuilder.build$navigation_common_release();
                this.navController.navigate(R.id.momentPublish, null, navOptions);
                break;
        }
        return Unit.INSTANCE;
    }
}
