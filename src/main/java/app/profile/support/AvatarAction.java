package app.profile.support;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.profile.AvatarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Clicks of the avatar viewer: kind 0 closes it, kind 1 (edit, shown only for the own avatar)
 * replaces the viewer with the avatar picker.
 */
public final class AvatarAction implements Function1 {
    public final AvatarFragment fragment;
    public final int kind;

    public AvatarAction(AvatarFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        NavController navController = FragmentKt.findNavController(this.fragment);
        if (this.kind == 0) {
            navController.navigateUp();
        } else {
            NavOptions.Builder options = new NavOptions.Builder();
            options.setPopUpTo(R.id.destAvatar, true);
            navController.navigate(R.id.destAvatarPick, null, options.build());
        }
        return Unit.INSTANCE;
    }
}
