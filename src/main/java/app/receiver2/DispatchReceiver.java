/*
 * Broadcast receiver that does no work on the calling thread. It wraps this receiver, the intent
 * and the context in a task and posts it to the shared LooperThread's handler.
 */
package app.receiver2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.system.LooperThread;

import com.baidu.bdhttpdns.f_2;

public final class DispatchReceiver extends BroadcastReceiver {
    public static final int DEFAULT_FLAG = 0;

    public boolean registered;

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            LooperThread current = LooperThread.instance;
            LooperThread thread;
            // instance and handler are each read after ensureStarted, under the LooperThread.class
            // lock.
            synchronized (LooperThread.class) {
                LooperThread.ensureStarted();
                thread = LooperThread.instance;
            }
            f_2 task = new f_2(2, this, intent, context);
            thread.getClass();
            Handler handler;
            synchronized (LooperThread.class) {
                LooperThread.ensureStarted();
                handler = LooperThread.handler;
            }
            // The task runs after onReceive returns. Any Throwable here is swallowed, so a failed
            // dispatch is silent.
            handler.post(task);
        } catch (Throwable ignore) {
        }
    }
}
