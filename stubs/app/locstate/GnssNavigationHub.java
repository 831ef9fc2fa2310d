package app.locstate;

import android.location.GnssNavigationMessage;

/**
 * Stands in for the Baidu location SDK's GNSS navigation-message collector (not served; the tree
 * names it app.locstate.GnssNavigationHub): the shared instance keeps the last message handed to it
 * with its time in seconds; close() drops it. It uploads nothing.
 */
public final class GnssNavigationHub {
    private static GnssNavigationHub instance;

    public GnssNavigationMessage lastMessage;
    public long lastTime;

    public static synchronized GnssNavigationHub getInstance() {
        if (instance == null) {
            instance = new GnssNavigationHub();
        }
        return instance;
    }

    public synchronized void onNavMessage(GnssNavigationMessage message, long timeSeconds) {
        lastMessage = message;
        lastTime = timeSeconds;
    }

    public synchronized void close() {
        lastMessage = null;
        lastTime = 0L;
    }
}
