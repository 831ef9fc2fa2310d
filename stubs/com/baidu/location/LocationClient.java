package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served). It has no device of its own:
 * it delivers the position a test or the launcher set with {@link #setTestLocation(double, double)}
 * (a GPS fix, type 61, stamped now) or, while none is set, a failed fix (type 167, server error),
 * on the main thread - once per start()/requestLocation(), and every scanSpan ms while started when
 * the option asks for it (scanSpan >= 1000).
 */
public final class LocationClient {
    private static volatile boolean agreePrivacy;
    private static volatile String key;
    private static volatile BDLocation testLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastKnown;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** Throws like the SDK when privacy consent was not given first. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient: privacy not agreed (setAgreePrivacy(true) first)");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LogManager.context = this.context;
        f_2.b = this.context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static void setKey(String apiKey) {
        key = apiKey;
    }

    /** The position every client reports from now on (test / launcher hook). */
    public static void setTestLocation(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setRadius(10f);
        location.setSatelliteNumber(8);
        testLocation = location;
    }

    /** A full fix to report from now on, or null for "no position" (test / launcher hook). */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one fix now; delivered like the periodic ones. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::deliver);
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }

    private void deliver() {
        BDLocation source = testLocation;
        BDLocation fix;
        if (source == null) {
            fix = new BDLocation();
            fix.setLocType(BDLocation.TypeServerError);
        } else {
            fix = new BDLocation(source);
            fix.setTimeStamp(System.currentTimeMillis());
            fix.setCoorType(option.coorType);
            lastKnown = fix;
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
