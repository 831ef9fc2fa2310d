package app.start;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.start.AgreementFragment;

public final class AgreementLinkSpan extends ClickableSpan {
    public final int mode;
    public final AgreementFragment fragment;

    public AgreementLinkSpan(AgreementFragment agreementFragment, int i) {
        this.mode = i;
        this.fragment = agreementFragment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the user agreement page and any other mode opens the privacy page. Both
        // pass the address as "url" to the same web destination.
        switch (this.mode) {
            case 0:
                il.h_2.e(view, "widget");
                ag.a_2.l(this.fragment).c(R.id.action_destAgreement_to_destWebAct, dd.a_2.k(new tk.g_2("url", "https://www.vendor.example/policy/userAgreement")), null);
                break;
            default:
                il.h_2.e(view, "widget");
                ag.a_2.l(this.fragment).c(R.id.action_destAgreement_to_destWebAct, dd.a_2.k(new tk.g_2("url", "https://www.vendor.example/policy/privacy")), null);
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                il.h_2.e(textPaint, "ds");
                // super is not called, so the default underline is not applied; only the color is
                // set. Both modes paint main_blue.
                textPaint.setColor(this.fragment.i().getColor(R.color.main_blue, null));
                return;
            default:
                il.h_2.e(textPaint, "ds");
                textPaint.setColor(this.fragment.i().getColor(R.color.main_blue, null));
                return;
        }
    }
}
