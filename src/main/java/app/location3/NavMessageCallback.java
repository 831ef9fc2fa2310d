package app.location3;

import android.location.GnssNavigationMessage;

import app.locstate.GnssNavigationHub;

public final class NavMessageCallback extends GnssNavigationMessage.Callback {
   public final GnssLocationSource owner;

   public NavMessageCallback(GnssLocationSource owner) {
      this.owner = owner;
   }

   /**
    * A non-zero timeOverride is passed on unchanged; otherwise wall-clock time goes from ms to
    * seconds, so 5,000 ms gives 5.
    */
   public final void onGnssNavigationMessageReceived(GnssNavigationMessage message) {
      if (this.owner.timeOverride != 0L) {
         GnssNavigationHub.getInstance().onNavMessage(message, this.owner.timeOverride);
      } else {
         long now = System.currentTimeMillis();
         GnssNavigationHub.getInstance().onNavMessage(message, now / 1000L);
      }

   }

   public final void onStatusChanged(int status) {
   }
}
