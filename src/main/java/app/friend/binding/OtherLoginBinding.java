package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for frag_other_login: the WeChat, QQ and phone buttons and the agreement check.
 * button is the agreement check box again, the view whose touch area app.location.DispatchTask
 * enlarges.
 */
public final class OtherLoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCheckBox agreeCheck;
    public final AppCompatImageView phoneButton;
    public final AppCompatImageView qqButton;
    public final AppCompatImageView wechatButton;
    public final AppCompatTextView agreementText;
    public final MaterialCheckBox button;

    public OtherLoginBinding(ConstraintLayout constraintLayout, MaterialCheckBox cbAgree, AppCompatImageView ivPhone, AppCompatImageView ivQQ, AppCompatImageView ivWechat, AppCompatTextView tvAgreements) {
        this.root = constraintLayout;
        this.agreeCheck = cbAgree;
        this.phoneButton = ivPhone;
        this.qqButton = ivQQ;
        this.wechatButton = ivWechat;
        this.agreementText = tvAgreements;
        this.button = cbAgree;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
