package di;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in, under the tree's name, for the OAID helper's service connection (an R8-merged class of
 * a device-id SDK, not served; app.identity.DeviceIdentityHelper uses id 2 for Huawei's
 * OpenDeviceIdentifierService): it hands over the service's binder once connected; a() waits for
 * it (10 s at most) and throws when none came.
 */
public final class l_2 implements ServiceConnection {
    public final int id;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public l_2(int id) {
        this.id = id;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder a() throws InterruptedException {
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IllegalStateException("service not connected");
        }
        return binder;
    }
}
