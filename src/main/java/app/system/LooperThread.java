/*
 * Starts a shared handler thread on first use and keeps its Handler in a static field.
 */
package app.system;

import android.os.Handler;
import android.os.HandlerThread;

public final class LooperThread extends HandlerThread {
    public static LooperThread thread;
    public static Handler handler;

    public LooperThread(String name, int priority) {
        super(name, priority);
    }

    public static void ensureStarted() {
        // Once the thread exists, later calls do nothing. The handler stays null until the first
        // call.
        if (thread == null) {
            thread = new LooperThread("BackgroundThread", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }
}
