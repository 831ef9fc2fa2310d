package app.location3;

import android.content.Context;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the Baidu location SDK's GNSS manager (its GpsManager; not served; the tree names it
 * app.location3.GnssLocationSource): the shared instance with its LocationManager, listeners and
 * per-constellation satellite lists (each satellite a list: azimuth, elevation, C/N0, used flag
 * 1/0, svid, constellation code), the satellite counters the status listeners fill, and the current
 * fix (hasFix / getLocation / getLocationString).
 */
public class GnssLocationSource {
    private static GnssLocationSource instance;

    public static int usedSatellites;
    public static int usedGpsSatellites;
    public static int satelliteTotal;
    public static int visibleSatellites;
    public static int glonassUsedCount;
    public static int galileoUsedCount;
    public static int beidouUsedCount;
    public static int gpsUnusedCount;
    public static int glonassUnusedCount;
    public static int galileoUnusedCount;
    public static int beidouUnusedCount;
    public static long lastUpdateTime;
    public static long gpsStatusTime;

    public Context context;
    public LocationManager locationManager;
    public Object callback;
    public boolean gnssSupported = true;
    public boolean started;
    public boolean listening;
    public boolean gpsRequested;
    public GpsStatus gpsStatus;
    public GpsStatus.Listener gpsStatusListener;
    public GnssStatus.Callback gnssStatusCallback;
    public GnssNavigationMessage.Callback navMessageCallback;
    public LocationListener passiveListener;
    public LocationListener gpsListener;
    public long lastBeidouSeenTime;
    public final ArrayList gpsSats = new ArrayList();
    public final ArrayList beidouSats = new ArrayList();
    public final ArrayList glonassSats = new ArrayList();
    public final ArrayList galileoSats = new ArrayList();
    public final ArrayList allSats = new ArrayList();
    public String allSatellites;
    public String fixSatellites;
    public Location currentFix;
    public long currentFixTime;

    public static synchronized GnssLocationSource getInstance() {
        if (instance == null) {
            instance = new GnssLocationSource();
        }
        return instance;
    }

    /** Whether the location manager is there to ask for fixes. */
    public boolean isAvailable() {
        return locationManager != null;
    }

    /** Whether a GNSS fix under 3 seconds old is held. */
    public synchronized boolean hasFix() {
        return currentFix != null && System.currentTimeMillis() - currentFixTime < 3000L;
    }

    public synchronized Location getLocation() {
        return currentFix;
    }

    /** The fix as the SDK's location string (type 61 = GPS fix), null without one. */
    public synchronized String getLocationString() {
        Location l = currentFix;
        if (l == null) {
            return null;
        }
        return String.format(Locale.US,
                "{\"result\":{\"time\":\"%d\",\"error\":\"61\"},\"content\":{\"point\":{\"x\":\"%f\",\"y\":\"%f\"},\"radius\":\"%f\",\"s\":\"%f\",\"d\":\"%f\",\"n\":\"%d\"}}",
                l.getTime(), l.getLongitude(), l.getLatitude(), l.getAccuracy(), l.getSpeed(), l.getBearing(), usedSatellites);
    }

    public static void setCurrentFix(GnssLocationSource source, Location fix) {
        synchronized (source) {
            source.currentFix = fix;
            source.currentFixTime = fix == null ? 0L : System.currentTimeMillis();
        }
    }

    /** The satellites of the list used in the fix (used true) or not. */
    public static List filterSatellites(ArrayList satellites, boolean used) {
        ArrayList result = new ArrayList();
        if (satellites == null) {
            return result;
        }
        for (Object o : satellites) {
            List sat = (List) o;
            boolean inFix = sat.size() > 3 && ((Number) sat.get(3)).floatValue() > 0f;
            if (inFix == used) {
                result.add(sat);
            }
        }
        return result;
    }

    public static void updateSatellites(GnssLocationSource source, ArrayList all) {
        source.allSats.clear();
        if (all != null) {
            source.allSats.addAll(all);
        }
        visibleSatellites = source.allSats.size();
        gpsStatusTime = System.currentTimeMillis();
    }

    /**
     * The satellites as text, one "svid,azimuth,elevation,cn0,constellation" entry each, separated by
     * '|': GPS, BeiDou, GLONASS, Galileo as chosen, only those used in the fix when usedOnly.
     */
    public static String buildSatelliteList(GnssLocationSource source, boolean beidou, boolean glonass, boolean galileo, boolean usedOnly) {
        ArrayList chosen = new ArrayList(source.gpsSats);
        if (beidou) {
            chosen.addAll(source.beidouSats);
        }
        if (glonass) {
            chosen.addAll(source.glonassSats);
        }
        if (galileo) {
            chosen.addAll(source.galileoSats);
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : usedOnly ? filterSatellites(chosen, true) : chosen) {
            List sat = (List) o;
            if (sat.size() < 6) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(sat.get(4)).append(',').append(sat.get(0)).append(',').append(sat.get(1)).append(',')
                    .append(sat.get(2)).append(',').append(sat.get(5));
        }
        return sb.toString();
    }

    public static void dispatchSatellites(GnssLocationSource source, String satellites) {
        synchronized (source) {
            source.lastDispatched = satellites;
        }
    }

    public String lastDispatched;

    /** The handler NMEA sentences are posted to (message 5); null drops them. */
    public Handler handler;
    /** A fixed time in seconds for navigation messages; 0 uses the wall clock. */
    public long timeOverride;
    public OnNmeaMessageListener nmeaListener;

    /** Unregisters the listeners registered on the location manager and drops the fix. */
    public synchronized void stop() {
        if (locationManager != null) {
            try {
                if (navMessageCallback != null) {
                    locationManager.unregisterGnssNavigationMessageCallback(navMessageCallback);
                }
                if (nmeaListener != null) {
                    locationManager.removeNmeaListener(nmeaListener);
                }
                if (gnssStatusCallback != null) {
                    locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                }
                if (gpsListener != null) {
                    locationManager.removeUpdates(gpsListener);
                }
            } catch (Exception ignored) {
            }
        }
        nmeaListener = null;
        started = false;
        currentFix = null;
        currentFixTime = 0L;
    }
}
