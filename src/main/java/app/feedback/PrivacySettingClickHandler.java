package app.feedback;

import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.setup.PrivacySettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import app.work.CoroutineLauncher;

/**
 * Type 0 takes a click View and opens the blacklist. Any other type takes the switch's new Boolean
 * and launches work with PrivacyFlagUpdate.
 */
public final class PrivacySettingClickHandler implements Function1 {
    public final int type;
    public final PrivacySettingFragment fragment;

    public PrivacySettingClickHandler(PrivacySettingFragment privacySettingFragment, int type) {
        this.type = type;
        this.fragment = privacySettingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destPrivacySetting_to_destBlacklist, null, null);
                return unit;
            case 1:
                // The last PrivacyFlagUpdate argument (0, 1 or 2) is all that separates these
                // branches. A null Boolean fails on unboxing.
                CoroutineLauncher.launch(this.fragment, null, new PrivacyFlagUpdate(((Boolean) obj).booleanValue(), null, 0), 3);
                return unit;
            case 2:
                CoroutineLauncher.launch(this.fragment, null, new PrivacyFlagUpdate(((Boolean) obj).booleanValue(), null, 1), 3);
                return unit;
            default:
                CoroutineLauncher.launch(this.fragment, null, new PrivacyFlagUpdate(((Boolean) obj).booleanValue(), null, 2), 3);
                return unit;
        }
    }
}
