package platform;

import android.content.Context;

/**
 * Stands in for the QQ open SDK's device-info holder (not served): initialised once with the
 * application context.
 */
public final class DeviceInfoStore {
    public static final DeviceInfoStore instance = new DeviceInfoStore();

    public Context context;
    public Object value;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
