/*
 * Search-screen callbacks chosen by mode. Mode 0 sends a tapped friend's location back to the main
 * screen. Mode 1 opens a may-know user's profile unless it is the signed-in user. Any other mode
 * applies window insets to the fragment and returns them as consumed.
 */
package app.relation;

import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.MayKnowBean;
import fun.calrovel.app.ui.relation.SearchFragment;

import app.core.Session;
import app.model2.MapChatBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchActionHandler implements Function1 {
    public final int mode;
    public final SearchFragment fragment;

    public SearchActionHandler(SearchFragment searchFragment, int i) {
        this.mode = i;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                FriendInfo it = (FriendInfo) obj;
                Intrinsics.checkNotNullParameter(it, "info");
                NavController navController = FragmentKt.findNavController(this.fragment);
                MapChatBean centerBean = new MapChatBean(it.id, it.geo.getLatitude(), it.geo.getLongitude());
                // Written to destMain's saved state before popping, so the main screen can read
                // centerFriend once it is current again. getBackStackEntry throws if destMain is
                // not on the back stack.
                navController.getBackStackEntry(R.id.destMain).getSavedStateHandle().set("centerFriend", centerBean);
                // inclusive false pops down to destMain but keeps it.
                navController.popBackStack(R.id.destMain, false);
                return Unit.INSTANCE;
            case 1:
                MayKnowBean bean = (MayKnowBean) obj;
                Intrinsics.checkNotNullParameter(bean, "it");
                long j = bean.id;
                // Tapping yourself in the list does nothing.
                if (j != Session.getUserId()) {
                    // The profile screen receives the user id as a Long under the key id.
                    FragmentKt.findNavController(this.fragment).navigate(R.id.destFriend, BundleKt.bundleOf(new Pair[]{new Pair("id", Long.valueOf(j))}), null);
                }
                return Unit.INSTANCE;
            default:
                WindowInsetsCompat it2 = (WindowInsetsCompat) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                SearchFragment searchFragment = this.fragment;
                searchFragment.applyWindowInsets(it2);
                // Returning CONSUMED leaves no insets to pass on to other views.
                WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
                Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
                return consumed;
        }
    }
}
