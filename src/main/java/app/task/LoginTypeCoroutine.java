/*
 * Coroutine body that sets up the login screen for one sign-in type. The order of checks is WeChat
 * if wechatLogin, else QQ if qqLogin, else phone. It stores the type in the fragment's loginType,
 * swaps the icon and the label, and shows the other-way text only for the two third-party types.
 * It then starts a default delayed transition on the root. It never suspends, so one invokeSuspend
 * call runs it to completion.
 */
package app.task;

import app.friend.binding.LoginBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.LoginFragment;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import androidx.transition.TransitionManager;

public final class LoginTypeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Wins over qqLogin when both are true.
     */
    public final boolean wechatLogin;
    public final LoginFragment fragment;
    public final LoginBinding binding;
    public final boolean qqLogin;

    public LoginTypeCoroutine(boolean z, LoginFragment loginFragment, LoginBinding loginBinding, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.wechatLogin = z;
        this.fragment = loginFragment;
        this.binding = loginBinding;
        this.qqLogin = z2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation and runs it at once;
        // the result is always Unit.
        LoginTypeCoroutine loginTypeCoroutine = (LoginTypeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginTypeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        LoginBinding loginBinding = this.binding;
        boolean qqLogin = this.qqLogin;
        // Copies all four captured values; the scope argument is not used.
        return new LoginTypeCoroutine(this.wechatLogin, this.fragment, loginBinding, qqLogin, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        boolean z = this.wechatLogin;
        LoginFragment loginFragment = this.fragment;
        LoginBinding loginBinding = this.binding;
        if (z) {
            loginFragment.loginType = MapStatusUpdateData.WECHAT;
            loginBinding.ivLogin.setBackgroundResource(R.drawable.ic_login_wechat_46);
            loginBinding.tvLogin.setText(R.string.login_wechat);
            // 0 is View.VISIBLE; below, 8 is View.GONE, which also frees the space for the phone
            // type.
            loginBinding.tvOtherWay.setVisibility(0);
        } else if (this.qqLogin) {
            loginFragment.loginType = MapStatusUpdateData.QQ;
            loginBinding.ivLogin.setBackgroundResource(R.drawable.ic_login_qq_46);
            loginBinding.tvLogin.setText(R.string.login_qq);
            loginBinding.tvOtherWay.setVisibility(0);
        } else {
            loginFragment.loginType = MapStatusUpdateData.PHONE;
            loginBinding.ivLogin.setBackgroundResource(R.drawable.ic_login_phone_46);
            loginBinding.tvLogin.setText(R.string.login_phone);
            loginBinding.tvOtherWay.setVisibility(8);
        }
        // A null transition makes TransitionManager use its default AutoTransition.
        TransitionManager.beginDelayedTransition(loginBinding.root, null);
        return Unit.INSTANCE;
    }
}
