package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for UMeng share's main-thread poster (com.umeng.socialize's QueuedWork.runInMain, not
 * served), under the name the tree's copies of the share callbacks use: every task is posted to
 * the main looper and runs there in posting order.
 */
public final class Dispatcher {
    private static volatile Handler mainHandler;

    private Dispatcher() {
    }

    public static void post(Runnable task) {
        Handler handler = mainHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        handler.post(task);
    }
}
