package locator;

import android.location.GnssNavigationMessage;

/**
 * Stands in for the Baidu location SDK's GNSS navigation-message processor (not served): keeps the
 * last navigation message and its GPS time.
 */
public class GnssMessageProcessor {
    public static final GnssMessageProcessor instance = new GnssMessageProcessor();

    public GnssNavigationMessage lastMessage;
    public long lastGpsTime;
    public long lastRefresh;

    public synchronized void onNavigationMessage(GnssNavigationMessage message, long gpsTime) {
        lastMessage = message;
        lastGpsTime = gpsTime;
    }

    public synchronized void refresh() {
        lastRefresh = System.currentTimeMillis();
    }
}
