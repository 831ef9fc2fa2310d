package app.flow;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * TaskLambda kind 2: the map's new-place button (the points panel's onNewClick) opens the
 * create-point sheet at the user's current stay, with her status and, when known, its start time.
 */
public final class CreatePointNavAction implements Function0 {
    public final Object target;
    public final Object argument;

    public CreatePointNavAction(MainFragment target, UserStatusBean argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        MainFragment mainFragment = (MainFragment) this.target;
        UserStatusBean userStatusBean = (UserStatusBean) this.argument;
        NavController navController = FragmentKt.findNavController(mainFragment);
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", userStatusBean.getPoint());
        bundle.putParcelable("bean", userStatusBean);
        // startTime is optional. When it is null, the key is left out of the bundle.
        Long l = userStatusBean.getStartTime();
        if (l != null) {
            bundle.putLong("startTime", l.longValue());
        }
        navController.navigate(R.id.destCreatePoint, bundle, null);
        return Unit.INSTANCE;
    }
}
