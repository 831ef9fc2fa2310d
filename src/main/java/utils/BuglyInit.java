package utils;

import androidx.fragment.app.m_2;
import com.tencent.bugly.proguard.i0_2;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import executors.BackgroundExecutors;

/**
 * The crash SDK's init-task statics of the merged utils.CommonUtils: submits Bugly's init task
 * (com.tencent.bugly.proguard.i0_2 kind 4) on the shared single-thread executor, at most one in
 * flight.
 */
public abstract class BuglyInit {
    public static void submitInitTask() {
        // Only one init task is kept in flight. A new one is submitted only if the last future is
        // gone, done or cancelled.
        Reference reference = pendingTask;
        if (reference != null) {
            Future future = (Future) reference.get();
            if (future != null && !future.isDone() && !future.isCancelled()) {
                return;
            }
        }
        i0_2 task = new i0_2(4);
        ScheduledThreadPoolExecutor scheduler = BackgroundExecutors.scheduler;
        Future future;
        try {
            // The single-thread executor is created lazily with double-checked locking, so
            // concurrent first calls share one instance.
            if (BackgroundExecutors.singleExecutor == null) {
                synchronized (BackgroundExecutors.class) {
                    if (BackgroundExecutors.singleExecutor == null) {
                        BackgroundExecutors.singleExecutor = Executors.newSingleThreadExecutor(BackgroundExecutors.threadFactory);
                    }
                }
            }
            future = BackgroundExecutors.singleExecutor.submit(new m_2(22, task));
        } catch (Throwable e) {
            e.getMessage();
            // If submission fails, a null future is stored, which lets the next call submit again.
            future = null;
        }
        // The weak reference lets the future be collected after it finishes. A collected future
        // counts as absent on the next call.
        pendingTask = new WeakReference<>(future);
    }

    public static WeakReference pendingTask;
}
