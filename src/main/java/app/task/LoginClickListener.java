/*
 * Handles clicks for two login-screen buttons as a Kotlin Function1 of View that always returns
 * Unit. Mode 0 starts login by the type in the fragment's loginType, but only when the agreement
 * box is ticked; otherwise it shows a short hint. Any other mode opens the other-login screen. It
 * passes along the type's ordinal and the current tick state of the box. loginType is shared
 * state, assigned for example by LoginTypeCoroutine.
 */
package app.task;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.friend.binding.LoginBinding;
import com.umeng.socialize.UMShareConfig;

import kotlin.Pair;
import kotlin.Unit;

import androidx.core.os.BundleKt;

import com.umeng.socialize.UMShareAPI;

import kotlin.jvm.functions.Function1;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.LoginFragment;

import androidx.navigation.fragment.FragmentKt;

import androidx.navigation.NavController;

import ni.PlatformType;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.snackbar.Snackbar;
import kotlin.NoWhenBranchMatchedException;

public final class LoginClickListener implements Function1 {
    /**
     * 0 is the main login action; every other value opens the other-login screen.
     */
    public final int mode;
    public final LoginFragment fragment;
    /**
     * The binding captured at construction. The hint snackbar and the non-zero mode read it.
     */
    public final LoginBinding binding;

    public LoginClickListener(LoginFragment loginFragment, LoginBinding loginBinding, int i) {
        this.mode = i;
        this.fragment = loginFragment;
        this.binding = loginBinding;
    }

    private final void onClickStub(View p0) {
        Intrinsics.checkNotNullParameter(p0, "it");
        LoginFragment loginFragment = this.fragment;
        LoginBinding loginBinding = (LoginBinding) loginFragment.binding;
        // The box is read from the fragment's current binding. When that binding is null, the
        // snackbar branch runs and uses the captured binding instead.
        if (loginBinding != null && loginBinding.cbAgree.isChecked()) {
            MapStatusUpdateData loginType = loginFragment.loginType;
            // A null loginType makes a ticked click do nothing here, while the other mode throws.
            if (loginType != null) {
                int ordinal = loginType.ordinal();
                if (ordinal == 0) {
                    FragmentActivity activity = loginFragment.requireActivity();
                    UMShareAPI api = UMShareAPI.get(activity);
                    UMShareConfig appNameHolder = new UMShareConfig();
                    // Asks the share SDK to run authorization before returning user info.
                    appNameHolder.isNeedAuthOnGetUserInfo(true);
                    api.setShareConfig(appNameHolder);
                    // Listener mode 0 selects its LoginFragment branch, which casts the fragment
                    // and launches sign-in once auth completes.
                    ThirdPartyLoginListener thirdPartyLoginListener = new ThirdPartyLoginListener(0, loginFragment);
                    api.getPlatformInfo(activity, PlatformType.WEIXIN, thirdPartyLoginListener);
                } else if (ordinal == 1) {
                    FragmentActivity activity2 = loginFragment.requireActivity();
                    UMShareAPI api2 = UMShareAPI.get(activity2);
                    UMShareConfig appNameHolder2 = new UMShareConfig();
                    appNameHolder2.isNeedAuthOnGetUserInfo(true);
                    api2.setShareConfig(appNameHolder2);
                    // Also mode 0, because the caller is still the LoginFragment; only the
                    // platform differs from the branch above.
                    ThirdPartyLoginListener thirdPartyLoginListener2 = new ThirdPartyLoginListener(0, loginFragment);
                    api2.getPlatformInfo(activity2, PlatformType.QQ, thirdPartyLoginListener2);
                } else if (ordinal != 2) {
                    // Any ordinal above 2 ends here, so a new constant in the type needs its own
                    // branch.
                    throw new NoWhenBranchMatchedException();
                } else {
                    FragmentKt.findNavController(loginFragment).navigate(R.id.destPhoneInput, null, null);
                }
            }
        } else {
            // A duration of -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(this.binding.root, R.string.tip_read_and_agree_agreements, -1).show();
        }
    }

    @Override // functions.Callback2
    public final Object invoke(Object obj) {
        int i = this.mode;
        View view = (View) obj;
        switch (i) {
            case 0:
                onClickStub(view);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                LoginFragment loginFragment = this.fragment;
                NavController navController = FragmentKt.findNavController(loginFragment);
                MapStatusUpdateData loginType = loginFragment.loginType;
                if (loginType != null) {
                    // Navigation happens whether or not the box is ticked; the destination
                    // receives the tick state under "agree". For example, a type with ordinal 1
                    // and a ticked box gives type=1 and agree=true.
                    navController.navigate(R.id.action_destLogin_to_destOtherLogin, BundleKt.bundleOf(new Pair("type", Integer.valueOf(loginType.ordinal())), new Pair("agree", Boolean.valueOf(this.binding.cbAgree.isChecked()))), null);
                    return Unit.INSTANCE;
                }
                // Reports a null loginType as an uninitialized property; the throw null after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("loginType");
                throw null;
        }
    }
}
