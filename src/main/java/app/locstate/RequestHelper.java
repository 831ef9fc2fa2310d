/*
 * Builds OkHttp pieces for form posts. One method makes a percent-encoded form body under a shared
 * lock, and the other returns a request builder preset with the form content type and, when known,
 * an SDK version header.
 */
package app.locstate;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.location4.GlobalConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class RequestHelper {

    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * Builds "k1=v1&k2=v2" from the map, keys and values percent-encoded, while holding the shared
     * static lock. Order follows the map's iteration order, and an empty map gives an empty string.
     */
    public static RequestBody buildFormBody(HashMap params) {

        ReentrantLock lock = RequestHelper.lock;
        lock.lock();

        StringBuilder sb = new StringBuilder();

        Set<Map.Entry> entrySet = params.entrySet();
        for (Map.Entry entry : entrySet) {
            // Values go through String.valueOf, so a null value becomes the text null. For
            // example, key a with value x y yields a=x%20y&.
            sb.append(Uri.encode((String) entry.getKey())).append("=").append(Uri.encode(String.valueOf(entry.getValue()))).append("&");
        }

        // Drops the trailing ampersand left by the last entry.
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);

        MediaType mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");

        String data = sb.toString();

        lock.unlock();

        // The utf-8 charset in the media type decides how the text is encoded.
        return RequestBody.create(data, mediaType);
    }

    public String url;

    public OkHttpClient body;

    /**
     * 默认请求头
     */
    public static Request.Builder defaultHeaders() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        String sdkVersion = GlobalConfig.sdkVersion;
        // The version header is left out when GlobalConfig.sdkVersion is null.
        if (sdkVersion != null) {
            builder.addHeader("bd-loc-android", sdkVersion);
        }
        return builder;
    }

}
