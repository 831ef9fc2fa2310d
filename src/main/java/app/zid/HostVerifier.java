package app.zid;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostVerifier implements HostnameVerifier {

    /**
     * 0 = host equals the stored host (ignoring case) or the pre-release host;
     * 1 = platform verifier applied to the stored host; other = host of the stored URL must equal the host.
     */
    public final int mode;
    public Serializable target;

    /**
     * This selects the URL mode with target null, so target must be set to a URL before verify is
     * called.
     */
    public HostVerifier() {
        this.mode = 2;
    }

    public HostVerifier(String target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final boolean verify(String host, SSLSession session) {
        int mode = this.mode;
        Serializable serializable = this.target;
        switch (mode) {
            case 0:
                // A null or empty host is rejected first. In modes 0 and 1, target must be a
                // String.
                if (!TextUtils.isEmpty(host) && (((String) serializable).equalsIgnoreCase(host) || "pre-aaid.umeng.com".equalsIgnoreCase(host))) {
                    return true;
                }
                return false;
            case 1:
                // Checks the session against the stored host, not against the host argument.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify((String) this.target, session);
            default:
                // Unlike mode 0, this comparison is exact and case-sensitive.
                return ((URL) serializable).getHost().equals(host);
        }
    }
}
