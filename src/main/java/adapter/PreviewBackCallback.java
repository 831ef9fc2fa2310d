/*
 * Closes the preview fragment either from a view click (kind 0) or from a back-press callback (any
 * other kind). Both branches null-check the argument, dismiss and return Unit.
 */
package adapter;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import fun.calrovel.app.ui.message.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewBackCallback implements Function1 {
    public final int kind;
    public final PreviewFragment fragment;

    public PreviewBackCallback(PreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The kind decides how p0 is cast: a View for kind 0, otherwise an OnBackPressedCallback,
        // and a null argument fails the check.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                this.fragment.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) p0, "$this$addCallback");
                this.fragment.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
