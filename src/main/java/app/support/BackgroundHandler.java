/*
 * Starts one named background HandlerThread when the class loads and exposes a Handler bound to
 * its looper through the shared instance.
 */
package app.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class BackgroundHandler {

   public static final BackgroundHandler instance;
   public Handler handler;


   static {
      BackgroundHandler created = new BackgroundHandler();
      HandlerThread thread = new HandlerThread("rp_th", 10);
      thread.start();
      Looper looper = thread.getLooper();
      created.handler = new Handler(looper);
      instance = created;
   }
}
