/*
 * Clickable link span for the agreement text on the login screen. Mode 0 opens the user agreement
 * page and any other mode opens the privacy page. Both navigate from the login destination to the
 * web destination with the page address in a "url" argument. Both draw the link text in the
 * main_blue colour.
 */
package app.task;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.LoginFragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAgreementSpan extends ClickableSpan {
    /**
     * 0 selects the user agreement; every other value selects the privacy page.
     */
    public final int mode;
    public final LoginFragment fragment;

    public LoginAgreementSpan(LoginFragment loginFragment, int i) {
        this.mode = i;
        this.fragment = loginFragment;
    }

    private final void onClickStub(View p0) {
        Intrinsics.checkNotNullParameter(p0, "widget");
        // Navigating by action id requires the login destination to be current. From any other
        // destination the NavController throws IllegalArgumentException.
        FragmentKt.findNavController(this.fragment).navigate(R.id.action_destLogin_to_destWeb, BundleKt.bundleOf(new Pair("url", "https://www.app.example/policy/userAgreement")), null);
    }

    private final void updateDrawStateStub(TextPaint dp) {
        Intrinsics.checkNotNullParameter(dp, "ds");
        LoginFragment loginFragment = this.fragment;
        // The colour is resolved on each draw with no theme. Fragment.getResources throws
        // IllegalStateException if the fragment is detached.
        dp.setColor(loginFragment.getResources().getColor(R.color.main_blue, null));
    }

    private final void onClickStub1(View p0) {
        Intrinsics.checkNotNullParameter(p0, "widget");
        FragmentKt.findNavController(this.fragment).navigate(R.id.action_destLogin_to_destWeb, BundleKt.bundleOf(new Pair("url", "https://www.app.example/policy/privacy")), null);
    }

    private final void updateDrawStateStub1(TextPaint dp) {
        Intrinsics.checkNotNullParameter(dp, "ds");
        LoginFragment loginFragment = this.fragment;
        dp.setColor(loginFragment.getResources().getColor(R.color.main_blue, null));
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                onClickStub(view);
                return;
            default:
                onClickStub1(view);
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                updateDrawStateStub(textPaint);
                return;
            default:
                updateDrawStateStub1(textPaint);
                return;
        }
    }
}
