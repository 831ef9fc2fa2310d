/*
 * Decides which link loads a WebView follows itself. Redirects are left to the WebView, and http
 * or https links are loaded into the same view. The mode changes only what happens to other
 * schemes.
 */
package app.start;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    public final int mode;

    public UrlOverrideClient(int i) {
        this.mode = i;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                // Returning false lets the WebView follow the redirect itself instead of reloading
                // it here.
                if (webResourceRequest.isRedirect()) {
                    return false;
                }
                String scheme = webResourceRequest.getUrl().getScheme();
                // The scheme test ignores case, so http, https and HTTPS all pass. Mode 0 returns
                // true for anything else, such as a tel link, so that link is not loaded at all.
                if (scheme == null || !StringsKt.startsWith(scheme, "http", true)) {
                    return true;
                }
                // Loading the URL here and returning true keeps the navigation in this view.
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                if (webResourceRequest.isRedirect()) {
                    return false;
                }
                String scheme2 = webResourceRequest.getUrl().getScheme();
                // Mode 1 hands other schemes to the default WebViewClient handling.
                if (scheme2 == null || !StringsKt.startsWith(scheme2, "http", true)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
        }
    }
}
