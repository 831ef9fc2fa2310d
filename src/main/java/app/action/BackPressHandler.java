package app.action;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.ui.start.WebActivity;
import fun.calrovel.app.ui.start.WebFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * System back of the web pages (OnBackPressedDispatcher.addCallback's block), chosen by kind:
 * 28 WebActivity, 29 WebFragment. Back goes to the previous page of the WebView while it has one;
 * on the first page it closes the activity (28) or leaves the fragment (29).
 */
public final class BackPressHandler implements Function1<OnBackPressedCallback, Unit> {
    public final int kind;
    public final Object owner;

    public BackPressHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        switch (this.kind) {
            case 28: {
                WebActivity activity = (WebActivity) this.owner;
                WebView web = activity.webView;
                if (web != null && web.canGoBack()) {
                    web.goBack();
                } else {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 29: {
                WebFragment fragment = (WebFragment) this.owner;
                WebView web = fragment.webView;
                if (web != null && web.canGoBack()) {
                    web.goBack();
                } else {
                    FragmentKt.findNavController(fragment).navigateUp();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no back handler of kind " + this.kind);
        }
    }
}
