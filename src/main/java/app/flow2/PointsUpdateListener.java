package app.flow2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.friend.binding.MainLayoutBinding;

import fun.calrovel.app.ui.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map's "request_points_update" fragment-result listener (kind 0 of ClickHandler, moved to a
 * class of its own): host is the MainFragment, target its MainLayoutBinding. It clears itself on
 * every result; PointsUpdateRegistration registers it again whenever the map shows.
 */
public final class PointsUpdateListener implements Function2 {
    public final Fragment host;
    public final Object target;

    public PointsUpdateListener(Fragment fragment, Object binding) {
        this.host = fragment;
        this.target = binding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainFragment mainFragment = (MainFragment) this.host;
        MainLayoutBinding mainLayoutBinding = (MainLayoutBinding) this.target;
        String api = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // Both arguments are unused but still checked, so a null key or bundle throws
        // here.
        Intrinsics.checkNotNullParameter(api, "<unused var>");
        Intrinsics.checkNotNullParameter(bundle, "<unused var>");
        // Runs on every result, whether or not the panel is showing.
        mainFragment.getParentFragmentManager().clearFragmentResultListener("request_points_update");
        // A visibility of 0 is VISIBLE. A hidden panel is not asked to refresh.
        if (mainLayoutBinding.pointsPanel.getVisibility() == 0) {
            // trySend never suspends, so this stays callable from the non-suspending
            // listener.
            mainLayoutBinding.pointsPanel.eventBuffer.tryEmit(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
