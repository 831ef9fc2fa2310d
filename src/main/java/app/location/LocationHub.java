/*
 * Keeps the registered LocationClient objects and fans location fixes, bundles and GPS state out
 * to them, guarding the list with the lock object. handleLocation attaches the LocationEngine's
 * address, description and POI data to a fix and may post a refresh, then passes the fix to
 * dispatchLocation. dispatchLocation gates delivery on AuthState, updates the shared default
 * position and keeps a last uploaded copy. updateGpsState turns GNSS listeners on or off according
 * to whether any client asks for GPS. Clients whose failCount exceeds 4 are dropped while location
 * fixes and bundles are dispatched.
 */
package app.location;

import android.location.Location;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import com.baidu.lbsapi.auth.LBSAuthManager;
import com.baidu.location.BDLocation;

import app.locauth.AuthState;
import app.location2.AddressInfo;
import app.location2.ClientOptions;
import app.location2.TextStyle;
import app.location2.TextStyleBuilder;
import app.location3.GnssLocationSource;
import app.location3.GnssStatusCallback;
import app.location3.GpsStatusListener;
import app.location3.LocationUpdateListener;
import app.location3.NavMessageCallback;
import app.location3.NmeaListener;
import app.location4.GlobalConfig;
import app.location4.RegionFence;
import app.locstate.DefaultLocation;
import app.locstate.GpsListener;
import app.locstate.LocationClient;
import app.locstate.LocationEngine;
import app.locstate.LocationRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class LocationHub {

    /**
     * An ArrayList of LocationClient that every method casts. Most access synchronizes on lock,
     * but getProdParams and the minLevel loop in updateGpsState read it without the lock.
     */
    public Object listeners;
    public Object lock;
    /**
     * Placeholder fix with location type 505, created on first use and sent to clients whenever
     * authorization fails.
     */
    public Object cachedLocation;
    public boolean pending;
    public Object spare;
    public static long lastTime;
    /**
     * Copy of a fix kept for the distance check in dispatchLocation; it is replaced only after a
     * move beyond GlobalConfig.minUploadDistance or a forced refresh.
     */
    public Object lastLocation;
    /**
     * The GPS demand computed by the previous updateGpsState call, compared with the current
     * demand to decide whether to reconfigure.
     */
    public boolean gpsEnabled;
    /** Flags and slots BluetoothStore resets when it builds the shared hub. */
    public boolean enabled;
    public boolean running;
    public Object primary;
    public Object secondary;

    /**
     * Returns the client whose messenger equals the given one, or null when the list is null,
     * nothing matches or the scan throws; such an exception is printed, not rethrown.
     */
    public LocationClient findListener(Messenger messenger) {
        if ((ArrayList) listeners == null)
            return null;

        try {
            synchronized (this.lock) {
                ArrayList arrayList = (ArrayList) listeners;
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    LocationClient locationClient = (LocationClient) arrayList.get(i);
                    if (locationClient.messenger.equals(messenger)) {
                        return locationClient;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    public void dispatchBundle(int what, Bundle bundle) {
        synchronized (lock) {
            // Each client gets the bundle, and one with more than 4 failures is removed through
            // the iterator so the loop does not hit ConcurrentModificationException. An exception
            // stops delivery to the remaining clients without being reported.
            Iterator iterator = ((ArrayList) listeners).iterator();
            try {
                while (iterator.hasNext()) {
                    LocationClient locationClient = (LocationClient) iterator.next();
                    LocationClient.sendBundle(locationClient, what, bundle);
                    // Clients that failed too often are dropped
                    if (locationClient.failCount > 4) {
                        iterator.remove();
                    }
                }
            } catch (Exception exception) {
            }
        }
    }

    public void dispatchLocation(BDLocation bDLocation) {
        boolean intercept;
        label0:
        {
            intercept = true;
            // Only location type 161 is checked against authorization; other types and null go
            // straight to normal delivery.
            if (bDLocation != null && bDLocation.getLocType() == 161) {
                AuthState authState = AuthState.getInstance();
                // Statuses 0, 601, 602, -10 and -11 leave intercept true so the real fix is
                // delivered; any other status sets it false.
                switch (authState.status) {
                    case 0:
                    case 601:
                    case 602:
                        intercept = true;
                        break;
                    case -11:
                    case -10:
                        break;
                    default:
                        intercept = false;
                        break;
                }
                if (authState.context != null) {
                    // Re-authentication is requested when authorized and more than 24 hours
                    // (86400000 ms) have passed since the last one. It is also requested when not
                    // authorized and either more than 10 seconds have passed or the clock moved
                    // backwards. lastAuthTime is reset after each request.
                    long diff = System.currentTimeMillis() - authState.lastAuthTime;
                    if ((intercept && diff > 86400000L) || (!intercept && (diff < 0L || diff > 10000L))) {
                        LBSAuthManager.getInstance(authState.context).authenticate(false, "lbs_locsdk", null, authState);
                        authState.lastAuthTime = System.currentTimeMillis();
                    }
                }
                // Without a valid authorization the clients get a placeholder result instead of the fix
                if (!intercept) {
                    // The placeholder is reused across calls, so only the first unauthorized fix
                    // allocates it.
                    if (this.cachedLocation == null) {
                        this.cachedLocation = new BDLocation();
                        ((BDLocation) this.cachedLocation).setLocType(505);
                    }

                    synchronized (this.lock) {
                        ArrayList arrayList = (ArrayList) listeners;
                        Iterator iterator = arrayList.iterator();
                        try {
                            while (iterator.hasNext()) {
                                LocationClient client = (LocationClient) iterator.next();
                                client.sendLocation((BDLocation) cachedLocation);
                                if (client.failCount > 4) {
                                    iterator.remove();
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // Leaves the labelled block so the real fix is not sent as well; the
                        // default-position and last-location updates below still use the real fix.
                        break label0;
                    }
                }
            }

            synchronized (this.lock) {
                ArrayList arrayList2 = (ArrayList) listeners;
                Iterator iterator2 = arrayList2.iterator();
                try {
                    while (iterator2.hasNext()) {
                        LocationClient client2 = (LocationClient) iterator2.next();
                        client2.sendLocation(bDLocation);
                        if (client2.failCount > 4) {
                            iterator2.remove();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Only types 61, 161 and 66 update the shared default coordinates, and an empty city code
        // keeps the previous one.
        if (bDLocation != null &&
                (bDLocation.getLocType() == 61 || bDLocation.getLocType() == 161 ||
                        bDLocation.getLocType() == 66)) {

            DefaultLocation.defaults.latitude = bDLocation.getLatitude();
            DefaultLocation.defaults.longitude = bDLocation.getLongitude();

            String cityCode = bDLocation.getCityCode();
            if (!TextUtils.isEmpty(cityCode)) {
                DefaultLocation.defaults.cityCode = cityCode;
            }
        }

        // The engine's force flag is consumed here on every dispatch, whether or not the upload
        // test below runs.
        boolean forceUpload = LocationEngine.forceRefresh;
        if (forceUpload) {
            LocationEngine.forceRefresh = false;
        }

        // Tracking runs only when scanSpan is at least 10000. The first qualifying fix is always
        // stored; later ones replace it only if Location.distanceBetween reports more metres than
        // minUploadDistance or a refresh was forced. A 40 m move against a 100 m threshold, for
        // example, keeps the old copy.
        if (GlobalConfig.scanSpan >= 10000 && bDLocation != null &&
                (bDLocation.getLocType() == 61 || bDLocation.getLocType() == 161 ||
                        bDLocation.getLocType() == 66)) {

            BDLocation last = (BDLocation) this.lastLocation;
            if (last != null) {
                float[] results = new float[1];
                Location.distanceBetween(
                        ((BDLocation) this.lastLocation).getLatitude(),
                        ((BDLocation) this.lastLocation).getLongitude(),
                        bDLocation.getLatitude(), bDLocation.getLongitude(), results);

                if (results[0] > GlobalConfig.minUploadDistance || forceUpload) {
                    this.lastLocation = null;
                    this.lastLocation = new BDLocation(bDLocation);
                }
            } else {
                this.lastLocation = new BDLocation(bDLocation);
            }
        }
    }

    /**
     * Built from the first client only: product "p" and name "n" give "&prod=p:n|", and a name
     * alone gives "&prod=:n|". With neither set, or on an exception, the cached model and version
     * from RegionFence are used instead.
     */
    public String getProdParams() {
        StringBuffer sb = new StringBuffer(256);
        ArrayList list = (ArrayList) listeners;

        if (!list.isEmpty()) {
            try {
                LocationClient client = (LocationClient) list.get(0);
                ClientOptions options = client.options;
                String name = client.clientName;
                String product = options.productName;

                if (product != null) {
                    sb.append(product);
                }
                if (name != null) {
                    sb.append(":").append(name).append("|");
                }

                String prod = sb.toString();
                if (prod == null || prod.equals("")) {
                    return new StringBuilder("&prod=").append(RegionFence.cachedModel).append(":").append(RegionFence.cachedVersion).toString();
                } else {
                    return "&prod=" + prod;
                }
            } catch (Exception e) {
                return new StringBuilder("&prod=").append(RegionFence.cachedModel).append(":").append(RegionFence.cachedVersion).toString();
            }
        } else {
            return new StringBuilder("&prod=").append(RegionFence.cachedModel).append(":").append(RegionFence.cachedVersion).toString();
        }
    }

    public void handleLocation(BDLocation locInfo) {
        LocationEngine engine = LocationEngine.getInstance();
        TextStyle addr = null;

        // Address reuse applies only when the address type is "all" or description or POI output
        // is enabled; otherwise addr stays null and only the engine's stored description and POI
        // data are attached.
        if (GlobalConfig.addrType.equals("all") || GlobalConfig.describeEnabled || GlobalConfig.poiEnabled) {
            float[] dist = new float[2];
            Location.distanceBetween(engine.queryLatitude, engine.queryLongitude, locInfo.getLatitude(), locInfo.getLongitude(), dist);

            // Within 100 m of the engine's last query point, the stored address is reused as it
            // is.
            if (dist[0] < 100.0d) {
                TextStyle descTemp = engine.address;

                if (descTemp != null) {
                    addr = descTemp;
                }
            } else {
                // Moved too far from the last query: reuse what still fits and request fresh details
                TextStyle tempStr = engine.address;

                // Beyond 100 m with no stored address, the last address is used only if it was set
                // within the past 3 seconds. A stored address is copied field by field into a new
                // TextStyle up to 1000 m and dropped beyond that.
                if (tempStr == null) {
                    if (System.currentTimeMillis() - engine.lastAddressTime < 3000L) {
                        addr = engine.lastAddress;
                    } else {
                        addr = null;
                    }
                } else if (dist[0] < 1000.0d) {
                    TextStyleBuilder descTempBuilder = new TextStyleBuilder(0);
                    descTempBuilder.prefix = tempStr.prefix;
                    descTempBuilder.suffix = tempStr.suffix;
                    descTempBuilder.text = tempStr.text;
                    descTempBuilder.alternateText = tempStr.alternateText;
                    descTempBuilder.hint = tempStr.hint;
                    descTempBuilder.fallbackText = tempStr.fallbackText;
                    descTempBuilder.number = tempStr.number;
                    descTempBuilder.label = tempStr.label;
                    descTempBuilder.caption = tempStr.caption;
                    addr = descTempBuilder.build();
                } else {
                    addr = null;
                }

                // The description and POI data are cleared, refreshRequested is set and a
                // LocationRunnable is posted to the engine's handler to fetch new details.
                engine.locationDescribe = null;
                engine.poiList = null;
                engine.poiRegion = null;
                engine.refreshRequested = true;
                engine.handler.post(new LocationRunnable(engine, 0));
            }
        }

        String place = LocationEngine.getInstance().locationDescribe;
        List poiListTemp = LocationEngine.getInstance().poiList;
        AddressInfo poiRegion = LocationEngine.getInstance().poiRegion;

        // Null values are skipped, so the fix keeps whatever it already carries for those fields.
        if (addr != null) {
            locInfo.setAddr(addr);
        }
        if (place != null) {
            locInfo.setLocationDescribe(place);
        }
        if (poiListTemp != null) {
            locInfo.setPoiList(poiListTemp);
        }
        if (poiRegion != null) {
            locInfo.setPoiRegion(poiRegion);
        }

        // Clients get the fix first; afterwards the engine's lastLocation is set to a new
        // BDLocation built from the enriched fix.
        dispatchLocation(locInfo);
        engine = LocationEngine.getInstance();
        engine.lastLocation = new BDLocation(locInfo);
    }

    public void updateGpsState() {
        // GPS is wanted if at least one registered client sets options.openGps; an exception while
        // scanning leaves the result false.
        boolean enabled = false;
        try {
            synchronized (lock) {
                ArrayList arrayList = (ArrayList) listeners;
                int size = arrayList.size();

                for (int c = 0; c < size; c++) {
                    LocationClient client = (LocationClient) arrayList.get(c);
                    if (client.options.openGps)
                        enabled = true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reconfigures when demand changed, or when GPS is wanted but gps updates were never
        // requested; the second case retries the request on every call.
        if (gpsEnabled != enabled || !GnssLocationSource.getInstance().gpsRequested && gpsEnabled) {
            gpsEnabled = enabled;
            GnssLocationSource source = GnssLocationSource.getInstance();

            if (gpsEnabled) {

                boolean isGnssSupport = source.gnssSupported;

                // On first start, status monitoring uses the legacy GpsStatusListener without GNSS
                // support, or otherwise a GnssStatusCallback when checkPermission returns 1 for
                // fine location. Passive updates every 9000 ms are requested either way. This try
                // block stands apart, so a failure here does not skip the GPS setup below.
                if (!source.started) {
                    try {
                        if (!isGnssSupport) {
                            source.gpsStatusListener = new GpsStatusListener(source);
                            source.locationManager.addGpsStatusListener(source.gpsStatusListener);
                        } else {
                            if (GlobalConfig.checkPermission(source.context, "android.permission.ACCESS_FINE_LOCATION") == 1) {
                                source.gnssStatusCallback = new GnssStatusCallback(source);
                                source.locationManager.registerGnssStatusCallback(source.gnssStatusCallback);
                            }
                        }
                        source.passiveListener = new LocationUpdateListener(source);
                        source.locationManager.requestLocationUpdates("passive", 9000L, 0.0f, source.passiveListener);
                    } catch (Exception ignored) {
                    }

                    try {
                        source.gpsListener = new GpsListener(2, source);

                        // The XTRA injection command is sent only with the extra-commands
                        // permission, and its failure is ignored on its own.
                        try {
                            if (GlobalConfig.checkPermission(source.context, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS") == 1) {
                                Bundle bundle = new Bundle();
                                source.locationManager.sendExtraCommand("gps", "force_xtra_injection", bundle);
                            }
                        } catch (Exception ignored) {
                        }

                        if (GlobalConfig.checkPermission(source.context, "android.permission.ACCESS_FINE_LOCATION") == 1) {
                            // GPS updates arrive every 1000 ms with no minimum distance.
                            // gpsRequested becomes true here or in the later retry below.
                            source.locationManager.requestLocationUpdates("gps", 1000L, 0.0f, source.gpsListener);
                            source.gpsRequested = true;
                        }

                        // The navigation message callback is created at most once, only with GNSS
                        // support and navMessageEnabled 1, and then only for a random share of
                        // starts: a ratio of 0.2 enables it on about one start in five.
                        if (isGnssSupport && source.navMessageCallback == null && GlobalConfig.navMessageEnabled == 1 && new Random().nextDouble() < GlobalConfig.navMessageRatio) {
                            source.navMessageCallback = new NavMessageCallback(source);
                        }

                        if (source.navMessageCallback != null) {
                            source.locationManager.registerGnssNavigationMessageCallback(source.navMessageCallback);
                        }

                        System.currentTimeMillis();

                        // The NMEA listener needs nmeaMode 1 with NMEA not disabled. started is
                        // set last, so an exception earlier in this block lets a later call retry
                        // the full setup.
                        if (!GlobalConfig.nmeaDisabled && GlobalConfig.nmeaMode == 1) {
                            source.nmeaListener = new NmeaListener(source);
                            source.locationManager.addNmeaListener(source.nmeaListener);
                        }

                        source.started = true;
                    } catch (Exception ignored) {
                    }

                } else if (!source.gpsRequested) {
                    try {
                        if (GlobalConfig.checkPermission(source.context, "android.permission.ACCESS_FINE_LOCATION") == 1) {
                            source.locationManager.requestLocationUpdates("gps", 1000L, 0.0f, source.gpsListener);
                            source.gpsRequested = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // No client wants GPS any more, so the source is stopped.
                source.stop();
            }
        }

        try {
            synchronized (this.lock) {
                ArrayList arrayList3 = (ArrayList) listeners;
                int size3 = arrayList3.size();
                for (int which = 0; which < size3; which++) {
                    LocationClient client = (LocationClient) arrayList3.get(which);

                    // Clients that asked for GPS status notification receive message 55 on every
                    // call, whether or not the state changed.
                    if (client.options.gpsStatusNotify) {
                        String os = GlobalConfig.addrType;
                        client.sendMessage(55);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ArrayList arrayList4 = (ArrayList) listeners;
            int size4 = arrayList4.size();
            for (int c3 = 0; c3 < size4; c3++) {
                LocationClient cli2 = (LocationClient) arrayList4.get(c3);
                // minLevel can only shrink here, to the smallest client level: with minLevel 4 and
                // client levels 2 and 3 it becomes 2. When the flag below is false it is reset to
                // 4 regardless of the clients.
                GlobalConfig.minLevel = Math.min(GlobalConfig.minLevel, cli2.options.level);
            }

            if (!com.baidu.location.f_2.c)
                GlobalConfig.minLevel = 4;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
