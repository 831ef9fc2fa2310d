package fun.calrovel.app.ui.login;

import app.location.DispatchTask;

import ag.a_2;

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

import androidx.fragment.app.f0_2;

import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;

import store.BaseGestureHandler;

import app.policy.k_2;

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

import o5.y_2;

import ql.j;

import app.friend.binding.OtherLoginBinding;

import tk.g_2;

import vl.j1_2;

/**
 * Bottom sheet offering WeChat, QQ and phone login. Third-party options require the agreement to
 * be checked first.
 */
public final class OtherLoginFragment extends BaseBottomSheetFragment {
    public OtherLoginFragment() {
        super(OtherLoginBindingInflater.INSTANCE);
    }

    /**
     * Same token and step handling as LoginFragment, plus a branch for hosts other than
     * MainActivity.
     */
    public static final void handleAuthSuccess(OtherLoginFragment fragment, AuthBean bean) {
        App.appName = null;
        Session.saveTokens(bean.accessToken, bean.refreshToken);
        BaseGestureHandler userStore = UserStore.USER_STORE;
        ((MMKV) userStore.mmkv).l("step_register", false);
        int bindPhone = bean.isBindPhone;
        ((MMKV) userStore.mmkv).l("step_bind_phone", bindPhone == 0);
        y_2 navController = a_2.l(fragment);
        if ((fragment.c() instanceof MainActivity) && bindPhone == 0) {
            navController.c(R.id.action_destOtherLogin_to_destPhoneInput, dd.a_2.k(new g_2[]{new g_2("action", 1)}), null);
        } else if (fragment.c() instanceof MainActivity) {
            navController.c(R.id.action_launch_to_main, null, null);
        } else {
            Activity activity = fragment.c();
            if (activity != null) {
                // Here the activity finishes before the result is published. CodeInputFragment
                // does the reverse.
                activity.finish();
                boolean needBindPhone = bindPhone == 0;
                j1_2 state = PhoneAuthManager.state;
                // Unlike CodeInputFragment, this passes 2 and needBindPhone in the second
                // position.
                state.m(null, new SuccessResult(2, needBindPhone, false));
                PhoneAuthManager.dismissLoginPage();
            }
        }
    }

    @Override
    public final void onBindingCreated(q6.a_2 viewBinding, Bundle bundle) {
        OtherLoginBinding otherLoginBinding = (OtherLoginBinding) viewBinding;
        View qqButton = otherLoginBinding.qqButton;
        View wechatButton = otherLoginBinding.wechatButton;
        TextView textView = otherLoginBinding.agreementText;
        Bundle arguments = this.f;
        // Missing arguments give -1, which leaves both WeChat and QQ visible.
        final int type = arguments != null ? arguments.getInt("type", -1) : -1;
        otherLoginBinding.root.post(new DispatchTask(2, otherLoginBinding));
        // The agreement is unchecked on every view creation, even after a restore. LoginFragment
        // restores it instead.
        otherLoginBinding.agreeCheck.setChecked(false);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String string = j(R.string.text_login_agreements);
        String string2 = j(R.string.user_service_agreement);
        String string3 = j(R.string.user_privacy_agreement);
        int serviceIndex = j.U(string, string2, 0, 6);
        int privacyIndex = j.U(string, string3, 0, 6);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Same span rule as LoginFragment: a positive index only, SPAN_INCLUSIVE_EXCLUSIVE over
        // the phrase.
        if (serviceIndex > 0) {
            spannableStringBuilder.setSpan(new OtherLoginAgreementSpan(this, 0), serviceIndex, string2.length() + serviceIndex, 17);
        }
        if (privacyIndex > 0) {
            spannableStringBuilder.setSpan(new OtherLoginAgreementSpan(this, 1), privacyIndex, string3.length() + privacyIndex, 17);
        }
        textView.setText(spannableStringBuilder);
        // Hide the option matching the login type that led here
        if (type == 0) {
            wechatButton.setVisibility(8);
        } else if (type == 1) {
            qqButton.setVisibility(8);
        }
        ClickListeners.setClickListenerWithDefaults(wechatButton, "login", new OtherLoginClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(qqButton, "login", new OtherLoginClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(otherLoginBinding.phoneButton, "login", new OtherLoginClickListener(this, 2), 2);
    }

    /**
     * Nothing starts unless the agreement box is checked. Otherwise a tip is shown on the root
     * view.
     */
    public final void startLogin(MapStatusUpdateData type) {
        OtherLoginBinding binding = (OtherLoginBinding) this.binding;
        if (binding != null && binding.agreeCheck.isChecked()) {
            int ordinal = type.ordinal();
            // Ordinal 0 is WeChat and 1 is QQ, both through UMShareAPI with the same listener.
            // Ordinal 2 opens phone input. Anything else throws.
            if (ordinal == 0) {
                f0_2 activity = I();
                UMShareAPI umShareAPI = UMShareAPI.c(activity);
                k_2 config = new k_2();
                config.a = true;
                umShareAPI.h(config);
                umShareAPI.e(activity, ni.a_2.WEIXIN, new ThirdPartyLoginListener(1, this));
                return;
            }
            if (ordinal == 1) {
                f0_2 activity2 = I();
                UMShareAPI umShareAPI2 = UMShareAPI.c(activity2);
                k_2 config2 = new k_2();
                config2.a = true;
                umShareAPI2.h(config2);
                umShareAPI2.e(activity2, ni.a_2.QQ, new ThirdPartyLoginListener(1, this));
                return;
            }
            if (ordinal != 2) {
                throw new androidx.fragment.app.y_2();
            }
            // No "action" argument is passed, so PhoneInputFragment treats this as action 0 and
            // prefills the last login phone.
            a_2.l(this).c(R.id.action_destOtherLogin_to_destPhoneInput, null, null);
            return;
        }
        OtherLoginBinding binding2 = (OtherLoginBinding) this.binding;
        re.i.f(binding2.root, R.string.tip_read_and_agree_agreements, -1).g();
    }
}
