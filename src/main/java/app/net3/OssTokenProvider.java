/*
 * Supplies temporary credentials to the object-storage SDK. fetchSts makes a blocking request for
 * an STS token and turns the body into an OSSFederationToken, while getCachedSts keeps one token
 * and refetches it only near expiry. Every failure is logged and reaches the caller as a
 * ClientException.
 */
package app.net3;

import android.util.Log;

import app.net2.DataSources;
import app.executor.LogConfig;
import app.core.LogLevel;
import fun.calrovel.app.bean.OssStsBean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class OssTokenProvider extends OSSFederationCredentialProvider {
    public static final OssTokenProvider INSTANCE = new OssTokenProvider();
    /**
     * volatile so a token written inside the synchronized getCachedSts is visible to threads that
     * read the field directly.
     */
    public volatile OSSFederationToken cachedToken;

    public final OSSFederationToken fetchSts() {
        try {
            try {
                // execute() runs on the calling thread and blocks until the response arrives, so
                // this must be called off the main thread.
                Response apiResponse = DataSources.api.getOssSts().execute();
                if (apiResponse.raw().isSuccessful()) {
                    OssStsBean ossStsBean = (OssStsBean) apiResponse.body();
                    // A successful response with no body fails here and is reported like any other
                    // error below.
                    Intrinsics.checkNotNull(ossStsBean);
                    return new OSSFederationToken(ossStsBean.getAccessKeyId(), ossStsBean.getAccessKeySecret(), ossStsBean.getSecurityToken(), ossStsBean.getExpiration());
                }
                ResponseBody responseBody = apiResponse.errorBody();
                String message;
                // The error body text is preferred; the HTTP status message is the fallback when
                // there is no body.
                if (responseBody == null || (message = responseBody.string()) == null) {
                    message = apiResponse.raw().message();
                }
                throw new Exception(message);
            } catch (Exception e) {
                if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                    Log.e("FLog.Oss", "getOssSts failed", e);
                }
                // FALSE marks the exception as not being a cancellation.
                ClientException ossClientException = new ClientException(e.getMessage(), e, Boolean.FALSE);
                throw ossClientException;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final synchronized OSSFederationToken getCachedSts() {
        // Refreshes when no token exists or fewer than 300 seconds remain: with an expiration of
        // 10000 s and a skewed clock at 9750 s, 9750 > 9700, so a new token is fetched.
        if (this.cachedToken == null || DateUtil.getFixedSkewedTimeMillis() / 1000L > this.cachedToken.getExpiration() - 300L) {
            if (this.cachedToken != null) {
                DateUtil.getFixedSkewedTimeMillis();
                long expiration = this.cachedToken.getExpiration();
            }
            this.cachedToken = fetchSts();
        }
        return this.cachedToken;
    }

    /** The SDK's credential provider asks for a new STS token here (it caches it itself). */
    @Override
    public OSSFederationToken getFederationToken() {
        return fetchSts();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
