package app.locstate;

import android.location.Location;
import android.os.Bundle;

/**
 * Stands in for the Baidu location SDK's current-request state (not served; the tree names it
 * app.locstate.LocationParams): the collection mode, extras, last location and flags the collector
 * records with, the lock guarding them, and the last satellite list reported.
 */
public final class LocationParams {
    public static final Object lock = new Object();
    public static int mode;
    public static Bundle extras;
    public static Location lastLocation;
    public static int flags;
    public static Object lastSatellites;

    private LocationParams() {
    }

    public static void reportSatellites(Object satellites) {
        synchronized (lock) {
            lastSatellites = satellites;
        }
    }
}
