package app.task;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.captcha.CaptchaDialog;
import app.core.ToastUtil;
import app.friend.binding.PhoneInputBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.PhoneInputFragment;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The phone screen's buttons: kind 0 sends the code (after the slide captcha), any other kind goes
 * back.
 */
public final class PhoneClickListener implements Function1 {
    public final PhoneInputFragment fragment;
    public final int kind;

    public PhoneClickListener(PhoneInputFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * A number that cannot be one of the region's only shows a tip, and nothing is sent while the
     * resend countdown runs. Otherwise the captcha opens; once passed, it hands its id to the
     * fragment, which requests the code (PhoneInputFragment.requestCode).
     */
    private void sendCode() {
        PhoneInputFragment f = this.fragment;
        PhoneInputBinding binding = (PhoneInputBinding) f.binding;
        if (binding == null) {
            return;
        }
        if (!((Boolean) f.loading.getValue()) || f.phone.trim().length() == 0) {
            ToastUtil.showToastRes(R.string.hint_phone);
            return;
        }
        if (((Number) f.countdown.getValue()).intValue() >= 0) {
            return;
        }
        CaptchaDialog dialog = f.captchaDialog;
        if (dialog == null) {
            dialog = new CaptchaDialog(f.requireContext());
            f.captchaDialog = dialog;
        }
        dialog.setOwnerRef(new WeakReference<>(f));
        dialog.show();
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        switch (this.kind) {
            case 0:
                sendCode();
                return Unit.INSTANCE;
            default:
                if (!FragmentKt.findNavController(this.fragment).navigateUp()) {
                    this.fragment.requireActivity().finish();
                }
                return Unit.INSTANCE;
        }
    }
}
