/*
 * ShareCallback that posts each event to Dispatcher with this listener attached. onComplete posts
 * ResultDispatchTask mode 0, onStart posts mode 1, and onError posts an f_2 task carrying the
 * throwable and platform. Config and channelId select the ShareCallback that the posted task
 * notifies, and tag labels the report.
 */
package share.callback;

import app.camera.CipherBuffers;
import app.thread.Dispatcher;
import com.baidu.bdhttpdns.f_2;
import share.auth.ShareCallback;
import share.platform.PlatformType;

public final class ShareResultListener implements ShareCallback {
   public final CipherBuffers config;
   public final int channelId;
   public final String tag;

   public ShareResultListener(CipherBuffers config, int channelId, String tag) {
      this.config = config;
      this.channelId = channelId;
      this.tag = tag;
   }

   @Override
   public final void onStart(PlatformType platform) {
      Dispatcher.post(new ResultDispatchTask(this, platform, 1));
   }

   @Override
   public final void onComplete(PlatformType platform) {
      Dispatcher.post(new ResultDispatchTask(this, platform, 0));
   }

   @Override
   public final void onError(PlatformType platform, Throwable throwable) {
      Dispatcher.post(new f_2(5, this, throwable, platform));
   }
}
