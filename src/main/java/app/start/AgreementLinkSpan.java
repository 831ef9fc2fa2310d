/*
 * Turns a span of agreement text into a link that opens a policy page in the in-app web
 * destination. Mode 0 links to the user agreement and any other mode links to the privacy policy.
 * Both modes use the same navigation action and pass the page address under the url key.
 */
package app.start;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;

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
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "widget");
                // The address travels as the url argument of the web destination. The null third
                // argument means no navigation options.
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destAgreement_to_destWebAct, BundleKt.bundleOf(new Pair("url", "https://www.vendor.example/policy/userAgreement")), null);
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "widget");
                FragmentKt.findNavController(this.fragment).navigate(R.id.action_destAgreement_to_destWebAct, BundleKt.bundleOf(new Pair("url", "https://www.vendor.example/policy/privacy")), null);
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Overrides the default link drawing without calling super, so the text takes main_blue
        // and ClickableSpan's default link color and underline are not applied. Both modes look
        // the same.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                textPaint.setColor(this.fragment.getResources().getColor(R.color.main_blue, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                textPaint.setColor(this.fragment.getResources().getColor(R.color.main_blue, null));
                return;
        }
    }
}
