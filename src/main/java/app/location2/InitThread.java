/*
 * Background thread that either stops or starts a LocationClient's LocationEngine2, chosen by the
 * mode passed at construction: 0 stops it and any other value starts it. The start path may first
 * register a shared LocationStateUser listener with JobScheduler. It then creates the engine
 * lazily, stores the result of start() in w and records capability marks with LocationTracker.
 * Finally it posts message 1 to the client's handler g. Both paths catch and print any exception,
 * so no failure escapes run().
 */
package app.location2;

import android.app.Application;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import app.location3.ConfigHolder;
import app.location3.LocationStateHolder;
import app.location3.LocationStateUser;
import app.location3.LocationTracker;
import app.location4.GlobalConfig;
import app.locstate.JobScheduler;
import app.locstate.LocationConfig;
import app.locstate.LocationEngine2;

public final class InitThread extends Thread {
    public final int mode;
    public final LocationClient client;

    public InitThread(LocationClient locationClient, int i) {
        super();
        this.mode = i;
        this.client = locationClient;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                LocationClient locationClient = this.client;
                try {
                    if (locationClient.s != null) {
                        // prepareStop runs only when GlobalConfig.getCount for the application is
                        // positive. Its own exceptions are swallowed, so stop() below is still
                        // reached.
                        if (GlobalConfig.getCount(locationClient.e) > 0) {
                            LocationEngine2 engine = locationClient.s;
                            try {
                                engine.prepareStop();
                            } catch (Exception ignored) {
                            }
                        }
                        locationClient.s.stop();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                LocationClient locationClient2 = this.client;
                try {
                    // Registration needs c.p set, API level 31 or higher, a non-zero
                    // LocationConfig level and GlobalConfig.isEnabled. The listener on the shared
                    // ConfigHolder state is created once and reused on later runs.
                    if (locationClient2.c.p) {
                        LocationStateHolder stateHolder = ConfigHolder.INSTANCE;
                        Application application = locationClient2.e;
                        if (Build.VERSION.SDK_INT >= 31 && LocationConfig.INSTANCE.level != 0 && GlobalConfig.isEnabled(application)) {
                            if (stateHolder.listener == null) {
                                stateHolder.listener = new LocationStateUser();
                            }
                            JobScheduler.INSTANCE.register(stateHolder.listener, application, Looper.getMainLooper());
                        }
                    }
                    if (locationClient2.r) {
                        // The engine is built only on the first start with r set; later runs call
                        // start() on the same instance.
                        if (locationClient2.s == null) {
                            LocationTracker.INSTANCE.markCreated();
                            locationClient2.s = new LocationEngine2(locationClient2.e, locationClient2.c, locationClient2);
                        }
                        locationClient2.w = locationClient2.s.start();
                        // Marks are recorded only when c.u is 2. Wi-Fi is marked when Wi-Fi is on
                        // or scanning is always available and the engine status code is not 4.
                        // Fine location is marked when checkPermission returns 1, and started is
                        // always marked.
                        if (locationClient2.c.u == 2) {
                            LocationEngine2 engine2 = locationClient2.s;
                            WifiManager wifiManager = engine2.wifiManager;
                            if ((wifiManager.isWifiEnabled() || wifiManager.isScanAlwaysAvailable()) && engine2.status.code != 4) {
                                LocationTracker.INSTANCE.markWifi();
                            }
                            if (GlobalConfig.checkPermission(engine2.context, "android.permission.ACCESS_FINE_LOCATION") == 1) {
                                LocationTracker.INSTANCE.markFineLocation();
                            }
                            LocationTracker.INSTANCE.markStarted();
                        }
                    }
                    // Message 1 is posted even when r is false, but it is skipped if any step
                    // above throws.
                    locationClient2.g.obtainMessage(1).sendToTarget();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
