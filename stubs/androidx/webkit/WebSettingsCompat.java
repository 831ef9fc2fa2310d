package androidx.webkit;

import android.webkit.WebSettings;

/**
 * Stand-in for androidx.webkit's WebSettingsCompat (not served). As in the library, a setting
 * whose feature WebViewFeature reports unsupported (here: every one) throws
 * UnsupportedOperationException; callers check isFeatureSupported first.
 */
public final class WebSettingsCompat {
    private WebSettingsCompat() {
    }

    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
