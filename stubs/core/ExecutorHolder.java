package core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.ThreadManager shared pool (not served; the
 * tree names it core.ExecutorHolder): the background pool the SDK's serial executors run on.
 */
public final class ExecutorHolder {
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private ExecutorHolder() {
    }
}
