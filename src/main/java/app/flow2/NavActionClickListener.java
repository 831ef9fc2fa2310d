package app.flow2;

import android.view.View;

import fun.calrovel.app.R;

/**
 * Handles clicks on the main screen. Kinds 0 to 3 fire a fixed navigation action, and any other
 * kind opens moment publishing.
 */
public final class NavActionClickListener implements hl.l_2 {
    public final int kind;
    public final o5.y_2 navController;

    public NavActionClickListener(o5.y_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object a(Object p0) {
        int i = this.kind;
        View it = (View) p0;
        switch (i) {
            case 0:
                il.h_2.e(it, "it");
                this.navController.c(R.id.action_destMain_to_destSetup, null, null);
                break;
            case 1:
                il.h_2.e(it, "it");
                this.navController.c(R.id.action_destMain_to_destAddFriends, null, null);
                break;
            case 2:
                il.h_2.e(it, "it");
                this.navController.c(R.id.action_destMain_to_destSearch, null, null);
                break;
            case 3:
                il.h_2.e(it, "it");
                this.navController.c(R.id.action_destMain_to_destConversation, null, null);
                break;
            default:
                il.h_2.e(it, "it");
                // Only the builder's b flag is set to true, and it is passed as the first
                // NavOptions argument. All other values come from the builder unchanged, and the
                // last two arguments are fixed at -1.
                o5.b0_2 navOptionsBuilder = new o5.b0_2();
                navOptionsBuilder.b = true;
                boolean singleTop = navOptionsBuilder.b;
                boolean restoreState = navOptionsBuilder.c;
                int popUpToId = navOptionsBuilder.d;
                boolean saveState = navOptionsBuilder.e;
                f3.g0_2 navAnimBuilder = navOptionsBuilder.a;
                o5.a0_2 navOptions = new o5.a0_2(singleTop, restoreState, popUpToId, false, saveState, navAnimBuilder.a, navAnimBuilder.b, -1, -1);
                this.navController.c(R.id.momentPublish, null, navOptions);
                break;
        }
        return tk.r_2.a;
    }
}
