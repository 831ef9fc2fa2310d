/*
 * Base for search requests: each instance owns an AsyncHttpClient, a ReentrantLock, and a Handler
 * on the main looper, so anything posted to it runs on the main thread.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.platform.base.SearchType;

import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseSearchRequest {
    public final AsyncHttpClient httpClient = new AsyncHttpClient();
    public SearchType searchType;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ReentrantLock lock = new ReentrantLock();
}
