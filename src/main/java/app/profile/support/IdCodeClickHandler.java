/*
 * Click callbacks for the ID-code screen. Kind 0 dismisses the fragment, and any other kind copies
 * the fragment's shareText to the system clipboard and confirms with a toast.
 */
package app.profile.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.profile.IdCodeFragment;

import app.core.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IdCodeClickHandler implements Function1 {

    public final int kind;
    public final IdCodeFragment fragment;

    public IdCodeClickHandler(IdCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Only the clicked view is null-checked; its identity plays no part.
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                return onCopyClick(obj);
        }
    }

    private Unit onCopyClick(Object objectA2) {
        Intrinsics.checkNotNullParameter((View) objectA2, "it");
        IdCodeFragment idCodeFragment = this.fragment;
        // Copying needs isSharing to be set. If the clipboard service is unavailable, nothing is
        // copied and no toast appears.
        if (idCodeFragment.isSharing) {
            ClipboardManager clipboardManager = idCodeFragment.requireContext().getSystemService(ClipboardManager.class);
            if (clipboardManager != null) {
                // The first argument is only the clip's label; the pasted content is shareText.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("奇遇ID", idCodeFragment.shareText));
                ToastUtil.showToastRes(R.string.saved_to_system_clipboard);
            }
        }
        return Unit.INSTANCE;
    }
}
