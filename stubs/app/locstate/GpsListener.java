package app.locstate;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.location3.GnssLocationSource;

/**
 * Stands in for the Baidu location SDK's GNSS location listener (not served; the tree names it
 * app.locstate.GpsListener): kind 2 listens to the "gps" provider and hands each fix to the GNSS
 * source as its current fix; a disabled provider drops the fix.
 */
public class GpsListener implements LocationListener {
    public final int kind;
    public final GnssLocationSource source;

    public GpsListener(int kind, GnssLocationSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onLocationChanged(Location location) {
        GnssLocationSource.setCurrentFix(source, location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        GnssLocationSource.setCurrentFix(source, null);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
