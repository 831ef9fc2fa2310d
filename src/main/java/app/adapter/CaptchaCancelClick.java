package app.adapter;

import android.view.View;

import app.captcha.CaptchaDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The slide-captcha kind of the merged ClickAction, split into a class of its own: kind 11, the
 * cancel button of CaptchaDialog, which dismisses the dialog. The kind keeps its number.
 */
public final class CaptchaCancelClick implements Function1 {
    /** The kind, numbered as in ClickAction. */
    public final int kind;

    public final Object target;

    public CaptchaCancelClick(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it) {
        int kind = this.kind;
        Object target = this.target;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 11: {
                Intrinsics.checkNotNullParameter((View) it, "it");
                ((CaptchaDialog)target).dismiss();
                return unit;
            }
            default:
                throw new IllegalStateException("CaptchaCancelClick has no kind " + kind);
        }
    }
}
