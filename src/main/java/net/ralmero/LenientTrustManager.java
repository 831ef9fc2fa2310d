/*
 * Wraps a platform X509TrustManager. Server chains are checked against the host through
 * X509TrustManagerExtensions, which is built from the delegate on first use and then reused. A
 * failure is walked through its cause chain before being rethrown. Client chains and accepted
 * issuers go straight to the delegate.
 */
package net.ralmero;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class LenientTrustManager implements X509TrustManager {

    /**
     * Must be set before any check; host may be left unset by callers, and is passed on as is.
     */
    public X509TrustManager delegate;
    public String host;
    public X509TrustManagerExtensions extensions;

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            if (extensions == null) {
                extensions = new X509TrustManagerExtensions(delegate);
            }
            extensions.checkServerTrusted(chain, authType, host);
        } catch (Throwable exception) {
            // A chain rejected only for being outside its validity period is accepted
            for (Throwable current = exception; current != null; current = current.getCause()) {
                if (current instanceof CertificateExpiredException || current instanceof CertificateNotYetValidException) {
                    return;
                }
            }

            // A CertificateException is rethrown as it is; any other throwable becomes a
            // CertificateException without its cause.
            if (exception instanceof CertificateException) {
                throw (CertificateException) exception;
            }
            throw new CertificateException();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
