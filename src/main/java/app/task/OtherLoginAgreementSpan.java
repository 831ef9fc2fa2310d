/*
 * Clickable link span for the agreement text on the other-login screen. Mode 0 opens the user
 * agreement page and any other mode opens the privacy page. It starts WebActivity with the page
 * address in a "url" extra, using the clicked view's context; it does not navigate. Both modes
 * draw the link in the main_blue colour.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.login.OtherLoginFragment;
import fun.calrovel.app.ui.start.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtherLoginAgreementSpan extends ClickableSpan {
    /**
     * 0 selects the user agreement; every other value selects the privacy page.
     */
    public final int mode;
    public final OtherLoginFragment fragment;

    public OtherLoginAgreementSpan(OtherLoginFragment otherLoginFragment, int i) {
        this.mode = i;
        this.fragment = otherLoginFragment;
    }

    private final void onClickStub(View p0) {
        Intrinsics.checkNotNullParameter(p0, "widget");
        Context context = p0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Starts the activity through an explicit class intent. A view context that is not an
        // activity would need FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        context.startActivity(new Intent(context, (Class<?>) WebActivity.class).putExtra("url", "https://www.app.example/policy/userAgreement"));
    }

    private final void updateDrawStateStub(TextPaint dp) {
        Intrinsics.checkNotNullParameter(dp, "ds");
        OtherLoginFragment otherLoginFragment = this.fragment;
        // Resolved on each draw through the fragment. A detached fragment makes getResources throw
        // IllegalStateException.
        dp.setColor(otherLoginFragment.getResources().getColor(R.color.main_blue, null));
    }

    private final void onClickStub1(View p0) {
        Intrinsics.checkNotNullParameter(p0, "widget");
        Context context = p0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        context.startActivity(new Intent(context, (Class<?>) WebActivity.class).putExtra("url", "https://www.app.example/policy/privacy"));
    }

    private final void updateDrawStateStub1(TextPaint dp) {
        Intrinsics.checkNotNullParameter(dp, "ds");
        OtherLoginFragment otherLoginFragment = this.fragment;
        dp.setColor(otherLoginFragment.getResources().getColor(R.color.main_blue, null));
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
