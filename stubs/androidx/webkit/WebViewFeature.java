package androidx.webkit;

/**
 * Stand-in for androidx.webkit's WebViewFeature (androidx.webkit is not served): the host's
 * WebView supports none of the optional features, so isFeatureSupported is always false.
 */
public final class WebViewFeature {
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
