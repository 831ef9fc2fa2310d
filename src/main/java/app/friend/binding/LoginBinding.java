package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for frag_login. The fields named after the layout ids (btnLogin, cbAgree ...) and
 * the descriptive ones (loginButton, agreeCheck ...) hold the same views: LoginFragment reads the
 * descriptive names, the login helpers in app.task the id names, and touchTarget is the view whose
 * touch area app.location.DispatchTask enlarges (the agreement check box).
 */
public final class LoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View btnLogin;
    public final MaterialCheckBox cbAgree;
    public final View ivLogin;
    public final AppCompatTextView tvAgreements;
    public final AppCompatTextView tvLogin;
    public final AppCompatTextView tvOtherWay;
    public final View loginButton;
    public final MaterialCheckBox agreeCheck;
    public final View loginIcon;
    public final AppCompatTextView agreementText;
    public final AppCompatTextView loginText;
    public final AppCompatTextView otherLoginButton;
    public final MaterialCheckBox touchTarget;

    public LoginBinding(ConstraintLayout constraintLayout, View btnLogin, MaterialCheckBox cbAgree, View ivLogin, AppCompatTextView tvAgreements, AppCompatTextView tvLogin, AppCompatTextView tvOtherWay) {
        this.root = constraintLayout;
        this.btnLogin = btnLogin;
        this.cbAgree = cbAgree;
        this.ivLogin = ivLogin;
        this.tvAgreements = tvAgreements;
        this.tvLogin = tvLogin;
        this.tvOtherWay = tvOtherWay;
        this.loginButton = btnLogin;
        this.agreeCheck = cbAgree;
        this.loginIcon = ivLogin;
        this.agreementText = tvAgreements;
        this.loginText = tvLogin;
        this.otherLoginButton = tvOtherWay;
        this.touchTarget = cbAgree;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
