package app.location3;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Stands in for the Baidu location SDK's passive-provider listener (not served; the tree names it
 * app.location3.LocationUpdateListener): keeps the last location other apps' requests produced, with
 * when it arrived.
 */
public class LocationUpdateListener implements LocationListener {
    public final GnssLocationSource source;
    public Location lastPassive;
    public long lastPassiveTime;

    public LocationUpdateListener(GnssLocationSource source) {
        this.source = source;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastPassive = location;
        lastPassiveTime = System.currentTimeMillis();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
