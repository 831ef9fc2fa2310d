package app.location3;

import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Message;

public final class NmeaListener implements OnNmeaMessageListener {
   public final GnssLocationSource owner;

   public NmeaListener(GnssLocationSource owner) {
      this.owner = owner;
   }

   /**
    * Hands each NMEA sentence to the owner's handler as message 5; sentences arriving while no
    * handler is set are dropped.
    */
   public final void onNmeaMessage(String message, long timestamp) {
      GnssLocationSource owner = this.owner;
      Handler handler = owner.handler;
      if (handler != null) {
         Message msg = handler.obtainMessage(5, message);
         owner.handler.sendMessage(msg);
      }

   }
}
