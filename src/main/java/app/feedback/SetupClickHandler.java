/*
 * Handles clicks on the setup screen's entries, choosing one action per handler from the type
 * number given at construction. Each branch requires a non-null clicked View and returns Unit.
 * Most branches navigate from the setup destination through the fragment's NavController. One
 * opens a web destination with a url argument. One starts TeenagerActivity directly.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.TeenagerActivity;
import fun.calrovel.app.ui.setup.SetupFragment;

import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetupClickHandler implements Function1 {
    /**
     * Chooses the action: 0 account, 1 location permission, 2 fogy mode, 3 privacy setting, 4 web
     * page, 5 teenager activity, 6 feedback, and any other value the about screen.
     */
    public final int type;
    public final SetupFragment fragment;

    public SetupClickHandler(SetupFragment setupFragment, int type) {
        this.type = type;
        this.fragment = setupFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // Each branch rejects a null View even though the View itself is otherwise unused.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destAccount, null, null);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destLocationPermission, null, null);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destFogyMode, null, null);
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destPrivacySetting, null, null);
                return unit;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // This navigates straight to a destination ID rather than an action, passing the
                // page address in a bundle under the key url.
                FragmentKt.findNavController(this.fragment).navigate(R.id.destWebAct, BundleKt.bundleOf(new Pair("url", "https://www.app.example/policy/privacy")), null);
                return unit;
            case 5:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Fragment owner = this.fragment;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                owner.startActivity(new Intent(owner.requireContext(), TeenagerActivity.class));
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destFeedback, null, null);
                return unit;
            // Covers 7 and every other value outside 0 to 6, so an unexpected type still opens the
            // about screen.
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destSetup_to_destAbout, null, null);
                return unit;
        }
    }
}
