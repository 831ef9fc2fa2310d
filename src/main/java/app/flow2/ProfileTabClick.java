package app.flow2;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;

import app.core.Session;
import app.friend.binding.MainLayoutBinding;
import app.map.marker.CenterFriend;
import app.map.marker.CenterGroup;
import app.map.marker.CenterPoint;
import app.map.marker.MapItem;
import app.map.marker.MessageType;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map's kind 0 of PointListParser, moved to a class of its own: a tap on the map's avatar
 * (the item the map is centred on) or on the profile tab opens that friend's profile, or the
 * user's own profile. arg1 is the MainFragment, arg2 its map-layer binding, arg3 its NavController.
 * Constructor as PointListParser's.
 */
public final class ProfileTabClick implements Function1 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int kind;

    public ProfileTabClick(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) this.arg1;
                MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) this.arg2;
                NavController navController = (NavController) this.arg3;
                View view = (View) obj;
                MapItem mapItem = (MapItem) mainFragment.getMainViewModel().selectedFlow.getValue();
                long j;
                // The user's own point and the message label resolve to the current user. Friends
                // and groups use their own id. Any other label throws.
                if (!Intrinsics.areEqual(mapItem, MessageType.INSTANCE) && !(mapItem instanceof CenterPoint)) {
                    if (mapItem instanceof CenterFriend) {
                        j = ((CenterFriend) mapItem).id;
                    } else {
                        if (!(mapItem instanceof CenterGroup)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        j = ((CenterGroup) mapItem).id;
                    }
                } else {
                    j = Session.getUserId();
                }
                // The profile tab always opens the user's own profile. Another id opens the friend
                // page with that id, and this includes a group id.
                if (!view.equals(mainLayoutBinding.profileTab) && j != Session.getUserId()) {
                    navController.navigate(R.id.action_destMain_to_destFriend, BundleKt.bundleOf(new Pair("id", Long.valueOf(j))), null);
                } else {
                    navController.navigate(R.id.action_destMain_to_destProfile, null, null);
                }
                return Unit.INSTANCE;
            }
            // Kind 1 (the moments list's item menu) is in MomentMenuClick.
            default:
                throw new IllegalArgumentException("ProfileTabClick kind " + this.kind);
        }
    }
}
