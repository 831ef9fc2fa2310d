/*
 * AuthCallback that posts every event to Dispatcher instead of handling it on the caller's thread.
 * Each posted task carries this adapter, so it can reach config, channelId and tag. Completion and
 * error go through ResultNotifyTask with modes 0 and 1; start and cancel use TaskRunnable and
 * IndexedTask.
 */
package share.callback;

import app.camera.CipherBuffers;
import app.tasks.IndexedTask;
import app.tasks.TaskRunnable;
import app.thread.Dispatcher;
import share.auth.AuthCallback;
import share.platform.PlatformType;

import java.util.Map;

public final class ShareCallbackAdapter implements AuthCallback {
   /**
    * Together with channelId, this is the key ResultNotifyTask uses to find the AuthCallback to
    * notify.
    */
   public final CipherBuffers config;
   public final int channelId;
   /**
    * Passed to StatsReporter with each report.
    */
   public final String tag;

   public ShareCallbackAdapter(CipherBuffers config, int channelId, String tag) {
      this.config = config;
      this.channelId = channelId;
      this.tag = tag;
   }

   @Override
   public final void onComplete(PlatformType platform, int requestCode, Map attrs) {
      Dispatcher.post(new ResultNotifyTask(this, platform, requestCode, attrs, 0));
   }

   @Override
   public final void onStart(PlatformType platform) {
      Dispatcher.post(new TaskRunnable(19, this, platform, false));
   }

   @Override
   public final void onCancel(PlatformType platform, int requestCode) {
      Dispatcher.post(new IndexedTask(requestCode, 1, this, platform));
   }

   @Override
   public final void onError(PlatformType platform, int requestCode, Throwable error) {
      // The error travels as the task's payload and is cast back to Throwable in mode 1.
      Dispatcher.post(new ResultNotifyTask(this, platform, requestCode, error, 1));
   }
}
