/*
 * Shows the main login screen. It has a terms sentence with tappable service and privacy spans, an
 * agreement checkbox, a primary login button and an alternative-login button, and their look
 * depends on loginType. loginType and the checkbox survive recreation through onSaveInstanceState.
 * When loginType is still unknown after binding, a SuspendActionLambda is launched on the default
 * dispatcher. handleAuthSuccess stores the session, clears step_register, records whether a phone
 * still has to be bound, and navigates either to phone input with action 1 or to main.
 */
package fun.calrovel.app.ui.login;

import app.location.DispatchTask;

import androidx.navigation.fragment.FragmentKt;

import app.task.LoginClickListener;
import app.task.LoginBindingInflater;
import app.task.LoginAgreementSpan;
import app.task.MapStatusUpdateData;
import app.task.SuspendActionLambda;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import store.BaseGestureHandler;

import fun.calrovel.app.App;
import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.AuthBean;

import app.dialog.BaseBindingFragment;
import app.dialog.ClickListeners;

import app.core.Session;
import app.core.UserStore;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;

import kotlin.text.StringsKt;

import app.friend.binding.LoginBinding;

import kotlinx.coroutines.Dispatchers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import app.util.CommonUtils;

import app.work.CoroutineLauncher;

public final class LoginFragment extends BaseBindingFragment {
    /**
     * Null until it is chosen or restored. Ordinals 0 and 1 give the WeChat look with the
     * other-login button shown, and ordinal 2 gives the phone look with that button gone.
     */
    public MapStatusUpdateData loginType;

    public LoginFragment() {
        super(LoginBindingInflater.INSTANCE);
    }

    /**
     * A bindPhone of 0 means no phone is bound yet, so step_bind_phone becomes true. Only under
     * MainActivity does it route to phone input with action 1, which makes PhoneInputFragment skip
     * prefilling the last login phone. Every other case, including a different host activity,
     * follows action_destLogin_to_main.
     */
    public static final void handleAuthSuccess(LoginFragment fragment, AuthBean bean) {
        App.appName = null;
        Session.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
        BaseGestureHandler userStore = UserStore.USER_STORE;
        ((MMKV) userStore.mmkv).encode("step_register", false);
        int bindPhone = bean.getBindPhone();
        ((MMKV) userStore.mmkv).encode("step_bind_phone", bindPhone == 0);
        NavController navController = FragmentKt.findNavController(fragment);
        if ((fragment.getActivity() instanceof MainActivity) && bindPhone == 0) {
            navController.navigate(R.id.destPhoneInput, BundleKt.bundleOf(new Pair[]{new Pair("action", 1)}), null);
        } else {
            navController.navigate(R.id.action_destLogin_to_main, null, null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Nothing is saved while loginType is null. A restored bundle then lacks "type", and
        // onViewBound reads -1. The checkbox is stored as false when the binding is gone.
        MapStatusUpdateData loginType = this.loginType;
        if (loginType != null) {
            bundle.putInt("type", loginType.ordinal());
            LoginBinding loginBinding = (LoginBinding) this.binding;
            bundle.putBoolean("agree", loginBinding != null ? loginBinding.agreeCheck.isChecked() : false);
        }
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        LoginBinding loginBinding = (LoginBinding) viewBinding;
        TextView agreementText = loginBinding.agreementText;
        TextView loginText = loginBinding.loginText;
        View loginIcon = loginBinding.loginIcon;
        View otherLoginButton = loginBinding.otherLoginButton;
        if (bundle != null) {
            int type = bundle.getInt("type", -1);
            // The type is only saved once it is known
            if (type >= 0) {
                this.loginType = (MapStatusUpdateData) MapStatusUpdateData.entries.get(type);
            }
            // getBoolean defaults to false, so a bundle saved before the type was known leaves the
            // box unchecked.
            loginBinding.agreeCheck.setChecked(bundle.getBoolean("agree"));
        }
        // Posting to the root view runs DispatchTask on a later turn of the main thread's queue,
        // not during binding.
        loginBinding.root.post(new DispatchTask(1, loginBinding));
        // Without a movement method, the clickable spans set below would not react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        String string = getString(R.string.text_login_agreements);
        String string2 = getString(R.string.user_service_agreement);
        String string3 = getString(R.string.user_privacy_agreement);
        // indexOf returns -1 when an agreement title is missing from the sentence, and a span is
        // added only for a positive index. For example, a title of length 6 found at 10 spans
        // characters 10 to 15. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        int serviceIndex = StringsKt.indexOf(string, string2, 0, false);
        int privacyIndex = StringsKt.indexOf(string, string3, 0, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        if (serviceIndex > 0) {
            spannableStringBuilder.setSpan(new LoginAgreementSpan(this, 0), serviceIndex, string2.length() + serviceIndex, 17);
        }
        if (privacyIndex > 0) {
            spannableStringBuilder.setSpan(new LoginAgreementSpan(this, 1), privacyIndex, string3.length() + privacyIndex, 17);
        }
        agreementText.setText(spannableStringBuilder);
        // Both buttons use the same listener class, told apart by its last constructor argument, 0
        // or 1.
        ClickListeners.setClickListenerWithDefaults(loginBinding.loginButton, "login", new LoginClickListener(this, loginBinding, 0), 2);
        ClickListeners.setClickListenerWithDefaults(otherLoginButton, "login", new LoginClickListener(this, loginBinding, 1), 2);
        MapStatusUpdateData loginType = this.loginType;
        if (loginType != null) {
            int ordinal = loginType.ordinal();
            if (ordinal != 0) {
                // visibility starts at 8 (GONE) and is switched to 0 (VISIBLE) only in the ordinal
                // 1 branch. Any ordinal above 2 throws.
                int visibility = 8;
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        loginIcon.setBackgroundResource(R.drawable.ic_login_phone_46);
                        loginText.setText(R.string.login_phone);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    loginIcon.setBackgroundResource(R.drawable.ic_login_wechat_46);
                    loginText.setText(R.string.login_wechat);
                    visibility = 0;
                }
                otherLoginButton.setVisibility(visibility);
            } else {
                loginIcon.setBackgroundResource(R.drawable.ic_login_wechat_46);
                loginText.setText(R.string.login_wechat);
                otherLoginButton.setVisibility(0);
            }
        } else {
            // With no known type, the branch above is skipped, so the icon and text remain as the
            // layout defines them.
            CoroutineLauncher.launch(this, Dispatchers.getDefault(), new SuspendActionLambda(this, loginBinding, null, 1), 2);
        }
        // Passing false asks for light status-bar icons. The controller is built from the
        // fragment's current view.
        CommonUtils.newWindowViewPair(this, getView()).setAppearanceLightStatusBars(false);
    }
}
