package app.location3;

/**
 * Holds the single shared tracker, built once when this class is first used, with every field
 * starting empty.
 */
public abstract class LocationStateHolder {
   public static final LocationTracker defaultState;

   static {
      LocationTracker tracker = new LocationTracker();
      tracker.registration = null;
      tracker.gpsLocation = null;
      tracker.networkLocation = null;
      tracker.gpsTime = 0L;
      tracker.networkTime = 0L;
      tracker.timer = null;
      tracker.timeoutTask = null;
      defaultState = tracker;
   }
}
