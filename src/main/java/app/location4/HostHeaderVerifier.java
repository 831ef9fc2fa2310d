/*
 * Checks a TLS server's certificate against the name the request actually targets, using the
 * platform's default hostname verifier. That name is the connection's Host request property if one
 * is set, otherwise its URL host.
 */
package app.location4;

import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostHeaderVerifier implements HostnameVerifier
{
    /**
     * Must be set to the connection being verified before the handshake runs, because verify reads
     * it.
     */
    public HttpsURLConnection connection;

    /**
     * Verifies against the Host header when one was set, otherwise against the URL host.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session)
    {
        URLConnection conn = this.connection;
        String str = conn.getRequestProperty("Host");
        if (str == null) {
            str = conn.getURL().getHost();
        }
        // The hostname argument passed in is ignored; only str is checked.
        boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
        return verified;
    }
}
