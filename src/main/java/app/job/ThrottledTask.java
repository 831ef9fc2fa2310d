/*
 * Runs one ReceiverManager.saveZidConfig call with the task's code and mode as a BaseTask job.
 * Mode 1 is rate-limited through the shared ContextProvider.lastRunMillis timestamp, while other
 * modes call straight through; any Throwable is caught inside runTask.
 */
package app.job;

import android.content.Context;

import app.errors.ErrorHolder;
import provider.ContextProvider;
import app.receiver.ReceiverManager;
import task.BaseTask;

public final class ThrottledTask extends BaseTask {
    public final int code;
    public final Context context;
    public final long minIntervalMillis;
    public final int mode;

    public ThrottledTask(int mode, long minIntervalMillis, Context context, int code) {
        this.mode = mode;
        this.minIntervalMillis = minIntervalMillis;
        this.context = context;
        this.code = code;
    }

    @Override
    public final void runTask() {
        try {
            int i = this.mode;
            if (i == 1) {
                // In mode 1, skip the call when the last run was less than minIntervalMillis ago
                synchronized (ContextProvider.class) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long j = ContextProvider.lastRunMillis;
                    // Zero means no run yet, so the first call passes. With a 60000 ms interval
                    // and a last run 30000 ms ago, the task returns here. The timestamp is stored
                    // before the call, so a failing call still counts.
                    if (j != 0 && currentTimeMillis - j < this.minIntervalMillis) {
                        return;
                    }
                    ContextProvider.lastRunMillis = currentTimeMillis;
                }
                ReceiverManager.getInstance(this.context).saveZidConfig(this.code, this.mode);
                return;
            }
            ReceiverManager.getInstance(this.context).saveZidConfig(this.code, i);
        } catch (Throwable th) {
            int errorCode = ErrorHolder.errorCode;
        }
    }
}
