/*
 * Opens the stay-points screen for a friend when given a list and an index, passing them in a
 * bundle with the friend's id and UserStatusBean.
 */
package app.flow2;

import android.os.Bundle;

import app.map.marker.CenterFriend;
import app.map.marker.MapItem;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;

import java.util.ArrayList;
import java.util.List;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StayPointsNavAction implements Function2 {
    public final MainFragment fragment;
    /**
     * Must be a CenterFriend when invoke runs, because its id is read through that cast.
     */
    public final MapItem userHolder;
    public final UserStatusBean status;

    public StayPointsNavAction(MainFragment fragment, MapItem userHolder, UserStatusBean status) {
        this.fragment = fragment;
        this.userHolder = userHolder;
        this.status = status;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        List list = (List) p0;
        int intValue = (Integer) p1;
        NavController navController = FragmentKt.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        // creating is always false from this entry point.
        bundle.putBoolean("creating", false);
        bundle.putInt("index", intValue);
        long uid = ((CenterFriend) this.userHolder).id;
        bundle.putLong("uid", uid);
        bundle.putParcelable("bean", this.status);
        // The list is copied into an ArrayList because putParcelableArrayList needs one, and its
        // items must be Parcelable.
        bundle.putParcelableArrayList("list", new ArrayList<>(list));
        navController.navigate(R.id.destStayPoints, bundle, null);
        return Unit.INSTANCE;
    }
}
