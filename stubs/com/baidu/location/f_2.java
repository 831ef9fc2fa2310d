package com.baidu.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for the Baidu location SDK's location service, com.baidu.location.f (not served; the
 * tree's copies name it com.baidu.location.f_2): the service class the clients bind, its context (b,
 * set by the LocationClient stand-in, like LogManager.context) and the service's running-in-its-own
 * -process flag (c, false here: everything runs in the app's process). Binding gives no binder:
 * the LocationClient stand-in delivers fixes itself.
 */
public class f_2 extends Service {
    public static Context b;
    public static boolean c;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
