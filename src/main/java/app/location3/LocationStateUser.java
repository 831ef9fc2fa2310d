package app.location3;

/**
 * Instances serve as the tracker's registration and are removed from the registry's listeners on
 * stop.
 */
public final class LocationStateUser {
   public LocationStateUser() {
      // touching the holder makes sure the shared tracker is created
      LocationTracker tracker = LocationStateHolder.defaultState;
   }
}
