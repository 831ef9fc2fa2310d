/*
 * Runnable posted by ShareCallbackAdapter to deliver an auth result. It looks up the AuthCallback
 * registered for the adapter's config and channelId, forwards the result, and reports it through
 * StatsReporter when a Context is available. Mode 0 treats payload as the result Map and reports
 * "success" with it. Other modes treat payload as a Throwable: they log its message along with
 * SocialTips.solution, pass it to SdkUtil.logError, and report "fail" with the message.
 */
package share.callback;

import app.camera.CipherBuffers;
import app.context.ContextProvider;
import app.log.Logger2;
import app.util3.SocialTips;
import database.SdkUtil;
import share.auth.AuthCallback;
import share.platform.PlatformType;
import share.stats.StatsReporter;

import java.util.Map;

public final class ResultNotifyTask implements Runnable {
   public final ShareCallbackAdapter callback;
   public final PlatformType platform;
   public final int requestCode;
   /**
    * A Map in mode 0 and a Throwable in other modes; its type must match the mode.
    */
   public final Object payload;
   public final int mode;

   public ResultNotifyTask(ShareCallbackAdapter callback, PlatformType platform, int requestCode, Object payload, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.platform = platform;
      this.requestCode = requestCode;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Mode 0 delivers a result map, any other mode a Throwable.
      switch (mode) {
         case 0: {
            ShareCallbackAdapter callback = this.callback;
            final AuthCallback authCallback;
            try {
               // If the lookup throws, the run ends here, so neither the callback nor the stats
               // report happens.
               authCallback = CipherBuffers.getAuthCallback(callback.config, callback.channelId);
            } catch (Throwable e) {
               e.printStackTrace();
               return;
            }

            PlatformType platformType = this.platform;
            try {
               if (authCallback != null) {
                  // A null callback skips delivery, but the success report below still runs.
                  authCallback.onComplete(platformType, this.requestCode, (Map)this.payload);
               }

               if (ContextProvider.getContext() != null) {
                  StatsReporter.report(
                     ContextProvider.getContext(),
                     platformType,
                     "success",
                     "",
                     callback.tag,
                     (Map)this.payload
                  );
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
            break;
         }
         default: {
            ShareCallbackAdapter callback = this.callback;
            // This cast sits outside the try, so a payload that is not a Throwable escapes run as
            // a ClassCastException.
            Throwable throwable = (Throwable)this.payload;
            try {
               // Unlike mode 0, a failing lookup is caught by the same try, which then also skips
               // the logging and the report.
               AuthCallback authCallback = CipherBuffers.getAuthCallback(callback.config, callback.channelId);
               if (authCallback != null) {
                  authCallback.onError(platform, this.requestCode, throwable);
               }

               Logger2.log(throwable.getMessage());
               Logger2.log("解决方案--" + SocialTips.solution);
               SdkUtil.logError("priviteSocial", throwable.getMessage());
               if (ContextProvider.getContext() != null) {
                  StatsReporter.report(
                     ContextProvider.getContext(),
                     this.platform,
                     "fail",
                     throwable.getMessage(),
                     callback.tag,
                     null
                  );
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }
   }
}
