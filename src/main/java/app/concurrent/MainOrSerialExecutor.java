/*
 * Executor whose mode picks where execute sends a task. Mode 0 runs tasks one at a time on a
 * single background thread, 1 posts to the Handler held in a ReportManager's contextRef, and any
 * other mode posts to the Handler stored at construction. Each constructor sets mode and executor
 * together, and they must agree because execute casts by mode alone.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.handler.ReportManager;

import com.tencent.bugly.proguard.c0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainOrSerialExecutor implements Executor {
    public static volatile MainOrSerialExecutor instance;
    public final Object executor;
    public final int mode;

    // Mode 2 posts to the main thread, any other mode uses a single background thread.
    public MainOrSerialExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.executor = new Handler(Looper.getMainLooper());
                return;
            default:
                this.executor = Executors.newSingleThreadExecutor(new c0_2(2));
                return;
        }
    }

    public MainOrSerialExecutor(ReportManager reportManager) {
        this.mode = 1;
        this.executor = reportManager;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.executor).execute(runnable);
                return;
            case 1:
                ((Handler) ((ReportManager) this.executor).contextRef).post(runnable);
                return;
            default:
                ((Handler) this.executor).post(runnable);
                return;
        }
    }
}
