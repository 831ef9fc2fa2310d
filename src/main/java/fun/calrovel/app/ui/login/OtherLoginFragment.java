/*
 * A bottom sheet offering WeChat, QQ and phone login, minus the option named by the "type"
 * argument. The agreement text gets the same tappable spans as the main login screen. The checkbox
 * is unchecked on every bind, and startLogin does nothing but show a Snackbar until it is checked.
 * WeChat and QQ go through UMShareAPI.getPlatformInfo with a ThirdPartyLoginListener callback, and
 * phone navigates to phone input. handleAuthSuccess stores the tokens, then routes to phone input
 * or main, or, under a host other than MainActivity, finishes that host and publishes a
 * SuccessResult to PhoneAuthManager.state.
 */
package fun.calrovel.app.ui.login;

import app.location.DispatchTask;

import androidx.navigation.fragment.FragmentKt;

import app.task.ThirdPartyLoginListener;
import app.task.MapStatusUpdateData;
import app.task.OtherLoginClickListener;
import app.task.OtherLoginBindingInflater;
import app.task.OtherLoginAgreementSpan;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;

import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import ni.PlatformType;

import store.BaseGestureHandler;

import com.umeng.socialize.UMShareConfig;

import fun.calrovel.app.App;
import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.AuthBean;

import app.dialog.BaseBottomSheetFragment;
import app.dialog.ClickListeners;

import app.core.Session;
import app.core.UserStore;

import app.net3.SuccessResult;
import app.net3.PhoneAuthManager;

import kotlin.text.StringsKt;

import app.friend.binding.OtherLoginBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OtherLoginFragment extends BaseBottomSheetFragment {
    public OtherLoginFragment() {
        super(OtherLoginBindingInflater.INSTANCE);
    }

    /**
     * step_register is always false on this route. A bindPhone of 0 sets step_bind_phone and,
     * under MainActivity, opens phone input with action 1 through
     * action_destOtherLogin_to_destPhoneInput. Otherwise, under MainActivity, it goes to main.
     */
    public static final void handleAuthSuccess(OtherLoginFragment fragment, AuthBean bean) {
        App.appName = null;
        Session.saveTokens(bean.getAccessToken(), bean.getRefreshToken());
        BaseGestureHandler userStore = UserStore.USER_STORE;
        ((MMKV) userStore.mmkv).encode("step_register", false);
        int bindPhone = bean.getBindPhone();
        ((MMKV) userStore.mmkv).encode("step_bind_phone", bindPhone == 0);
        NavController navController = FragmentKt.findNavController(fragment);
        if ((fragment.getActivity() instanceof MainActivity) && bindPhone == 0) {
            navController.navigate(R.id.action_destOtherLogin_to_destPhoneInput, BundleKt.bundleOf(new Pair[]{new Pair("action", 1)}), null);
        } else if (fragment.getActivity() instanceof MainActivity) {
            navController.navigate(R.id.action_launch_to_main, null, null);
        } else {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // Here the host is finished before the state is set and released. SuccessResult
                // gets 2, needBindPhone and false, unlike the 1, false and needRegister that
                // CodeInputFragment sends.
                activity.finish();
                boolean needBindPhone = bindPhone == 0;
                MutableStateFlow state = PhoneAuthManager.state;
                state.setValue(new SuccessResult(2, needBindPhone, false));
                PhoneAuthManager.release();
            }
        }
    }

    @Override
    public final void onBindingCreated(ViewBinding viewBinding, Bundle bundle) {
        OtherLoginBinding otherLoginBinding = (OtherLoginBinding) viewBinding;
        View qqButton = otherLoginBinding.qqButton;
        View wechatButton = otherLoginBinding.wechatButton;
        TextView textView = otherLoginBinding.agreementText;
        Bundle arguments = this.getArguments();
        // The type is -1 when there are no arguments or no "type" key, and -1 hides neither
        // option.
        final int type = arguments != null ? arguments.getInt("type", -1) : -1;
        otherLoginBinding.root.post(new DispatchTask(2, otherLoginBinding));
        // The box is reset on every bind, and this sheet never saves it, so recreation also starts
        // unchecked.
        otherLoginBinding.agreeCheck.setChecked(false);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String string = getString(R.string.text_login_agreements);
        String string2 = getString(R.string.user_service_agreement);
        String string3 = getString(R.string.user_privacy_agreement);
        // Span placement matches LoginFragment: OtherLoginAgreementSpan 0 covers the service title
        // and 1 covers the privacy title, and each is applied only at a positive index.
        int serviceIndex = StringsKt.indexOf(string, string2, 0, false);
        int privacyIndex = StringsKt.indexOf(string, string3, 0, false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        if (serviceIndex > 0) {
            spannableStringBuilder.setSpan(new OtherLoginAgreementSpan(this, 0), serviceIndex, string2.length() + serviceIndex, 17);
        }
        if (privacyIndex > 0) {
            spannableStringBuilder.setSpan(new OtherLoginAgreementSpan(this, 1), privacyIndex, string3.length() + privacyIndex, 17);
        }
        textView.setText(spannableStringBuilder);
        // Hide the option matching the login type that led here
        if (type == 0) {
            // 8 is View.GONE. Any type other than 0 or 1, including the -1 default, leaves both
            // buttons visible. The phone button is never hidden.
            wechatButton.setVisibility(8);
        } else if (type == 1) {
            qqButton.setVisibility(8);
        }
        ClickListeners.setClickListenerWithDefaults(wechatButton, "login", new OtherLoginClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(qqButton, "login", new OtherLoginClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(otherLoginBinding.phoneButton, "login", new OtherLoginClickListener(this, 2), 2);
    }

    /**
     * It proceeds only when the binding exists and the agreement box is checked. Otherwise a
     * Snackbar asks for agreement, where -1 is LENGTH_SHORT.
     */
    public final void startLogin(MapStatusUpdateData type) {
        OtherLoginBinding binding = (OtherLoginBinding) this.binding;
        if (binding != null && binding.agreeCheck.isChecked()) {
            int ordinal = type.ordinal();
            if (ordinal == 0) {
                FragmentActivity activity = requireActivity();
                // A fresh UMShareConfig with isNeedAuthOnGetUserInfo(true) is applied before every
                // getPlatformInfo call, for QQ as well as WeChat.
                UMShareAPI umShareAPI = UMShareAPI.get(activity);
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                umShareAPI.setShareConfig(config);
                umShareAPI.getPlatformInfo(activity, PlatformType.WEIXIN, new ThirdPartyLoginListener(1, this));
                return;
            }
            if (ordinal == 1) {
                FragmentActivity activity2 = requireActivity();
                UMShareAPI umShareAPI2 = UMShareAPI.get(activity2);
                UMShareConfig config2 = new UMShareConfig();
                config2.isNeedAuthOnGetUserInfo(true);
                umShareAPI2.setShareConfig(config2);
                umShareAPI2.getPlatformInfo(activity2, PlatformType.QQ, new ThirdPartyLoginListener(1, this));
                return;
            }
            // Ordinal 2 is the last handled value, and anything beyond it throws
            // NoWhenBranchMatchedException.
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            // No arguments are passed, so PhoneInputFragment reads action 0 and may prefill the
            // last login phone.
            FragmentKt.findNavController(this).navigate(R.id.action_destOtherLogin_to_destPhoneInput, null, null);
            return;
        }
        OtherLoginBinding binding2 = (OtherLoginBinding) this.binding;
        Snackbar.make(binding2.root, R.string.tip_read_and_agree_agreements, -1).show();
    }
}
