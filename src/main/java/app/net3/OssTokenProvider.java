package app.net3;

import android.util.Log;

import app.net2.DataSources;
import app.executor.LogConfig;
import app.core.LogLevel;
import fun.calrovel.app.bean.OssStsBean;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class OssTokenProvider {
    public static final OssTokenProvider INSTANCE = new OssTokenProvider();
    public volatile b0.b0_2 cachedToken;

    /**
     * Blocking fetch. On a non-success response the message comes from the error body, or from
     * apiResponse.a.c when there is none. Any failure is logged and rethrown as m8.a_2.
     */
    public final b0.b0_2 fetchSts() {
        try {
            try {
                Response apiResponse = DataSources.apiClient.api().execute();
                if (apiResponse.raw().isSuccessful()) {
                    OssStsBean ossStsBean = (OssStsBean) apiResponse.body();
                    Intrinsics.checkNotNull(ossStsBean);
                    return new b0.b0_2(ossStsBean.accessKeyId, ossStsBean.accessKeySecret, ossStsBean.securityToken, ossStsBean.expiration);
                }
                ResponseBody responseBody = apiResponse.errorBody();
                String message;
                if (responseBody == null || (message = responseBody.string()) == null) {
                    message = apiResponse.raw().message();
                }
                throw new Exception(message);
            } catch (Exception e) {
                if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                    Log.e("FLog.Oss", "getOssSts failed", e);
                }
                m8.a_2 ossClientException = new m8.a_2(e);
                ossClientException.a = Boolean.FALSE;
                throw ossClientException;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * synchronized so concurrent callers trigger a single fetch. The network call runs while the
     * lock is held.
     */
    public final synchronized b0.b0_2 getCachedSts() {
        // Refetches when nothing is cached or when the clock, in seconds, passes b minus 300. With
        // b at 10000 and the clock at 9750000 ms, 9750 > 9700, so it refetches.
        if (this.cachedToken == null || q8.b_2.b() / 1000L > this.cachedToken.b - 300L) {
            if (this.cachedToken != null) {
                q8.b_2.b();
                long expiration = this.cachedToken.b;
            }
            this.cachedToken = fetchSts();
        }
        return this.cachedToken;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
