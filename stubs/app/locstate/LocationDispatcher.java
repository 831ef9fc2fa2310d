package app.locstate;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the Baidu location SDK's result dispatcher (not served; the tree names it
 * app.locstate.LocationDispatcher): hands each location to the registered listeners.
 */
public final class LocationDispatcher {
    public interface Listener {
        void onLocation(Location location);
    }

    private static final LocationDispatcher instance = new LocationDispatcher();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public Location last;

    public static LocationDispatcher getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void onLocation(Location location) {
        last = location;
        for (Listener l : listeners) {
            l.onLocation(location);
        }
    }
}
