package app.location3;

import android.location.Location;
import android.location.LocationManager;

import app.locstate.GpsListener;
import app.locstate.JobScheduler;
import app.shell.LocationRegistry;

import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationTracker {
   public LocationStateUser registration;
   public Location gpsLocation;
   public Location networkLocation;
   public long gpsTime;
   public long networkTime;
   public Timer timer;
   public DelayedTask timeoutTask;

   /**
    * Cancels the pending task before the timer; purge drops cancelled tasks from the queue.
    * Repeated calls do nothing, since both fields are nulled.
    */
   public final synchronized void cancelTimer() {
      if (this.timeoutTask != null) {
         this.timeoutTask.cancel();
         this.timeoutTask = null;
      }

      if (this.timer != null) {
         this.timer.cancel();
         this.timer.purge();
         this.timer = null;
      }

   }

   /**
    * Locale.CHINA fixes '.' as the decimal separator whatever the device locale. Longitude comes
    * before latitude, speed goes from m/s to km/h and time from ms to seconds: 10 m/s prints
    * s=36.0, and a missing accuracy prints r=-1.
    */
   public static String formatLocation(Location location) {
      if (location != null) {
         float accuracy = location.hasAccuracy() ? location.getAccuracy() : -1.0F;
         return String.format(Locale.CHINA, "&ll=%.5f|%.5f&s=%.1f&d=%.1f&ll_n=%d&ll_t=%d&ll_r=%d", location.getLongitude(), location.getLatitude(), (float)((double)location.getSpeed() * 3.6D), location.getBearing(), 0, location.getTime() / 1000L, (int)accuracy);
      } else {
         return null;
      }
   }

   public final Location getBestLocation() {
      long now = System.currentTimeMillis();
      Location location = null;
      if (now - this.networkTime < 30000L) {
         location = this.networkLocation;
      }

      long later = System.currentTimeMillis();
      Location best = location;
      if (later - this.gpsTime < 30000L) {
         best = this.gpsLocation;
      }

      return best;
   }

   /**
    * Runs under the same lock as cancelTimer, which it calls last whether or not a registration
    * existed.
    */
   public final synchronized void stop() {
      if (this.registration != null) {
         LocationRegistry registry = JobScheduler.locationRegistry;
         LocationStateUser user = this.registration;
         CopyOnWriteArrayList listeners = (CopyOnWriteArrayList)registry.listeners;
         listeners.remove(user);
         // Platform updates are removed only when the last listener leaves. registered is reset
         // even without a listener or manager, but the listener reference is cleared only after
         // removeUpdates.
         if (listeners.size() == 0 && registry.registered) {
            GpsListener listener = (GpsListener)registry.listener;
            if (listener != null) {
               LocationManager manager = (LocationManager)registry.locationManager;
               if (manager != null) {
                  manager.removeUpdates(listener);
                  registry.listener = null;
               }
            }

            registry.registered = false;
         }

         this.registration = null;
      }

      this.cancelTimer();
   }
}
