/*
 * Validates server certificate chains with the platform's default X509 trust manager. It then
 * requires each certificate in the chain to be within its validity period at the current time.
 */
package app.location4;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class ValidityTrustManager implements X509TrustManager
{

    /**
     * Initializing the factory with a null KeyStore makes it use the platform's default trust
     * anchors, and the first X509TrustManager offered is returned. Setup failures are rethrown as
     * CertificateException, so the chain is rejected.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType)
    {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException
    {
        if (certificates != null && certificates.length > 0) {
            defaultTrustManager().checkServerTrusted(certificates, authType);
        }
        // checkValidity throws CertificateExpiredException or CertificateNotYetValidException,
        // both CertificateExceptions, for a certificate outside its dates.
        for (X509Certificate x509Certificate : certificates) {
            x509Certificate.checkValidity();
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }
}
