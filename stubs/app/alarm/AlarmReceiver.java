package app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's alarm receiver (an SDK class, not
 * served): app.monitor.Monitor registers it for "com.baidu.mshield.x0.alarm.action". The SDK's
 * detection job it would start is not part of the stand-in, so it only counts what it received.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public final int kind;
    public volatile int received;

    public AlarmReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received++;
    }
}
