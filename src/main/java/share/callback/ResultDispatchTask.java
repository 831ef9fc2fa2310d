/*
 * Runnable posted by ShareResultListener to finish a share event through Dispatcher. Mode 0
 * handles completion, and any other mode handles the start event. Each run first queues a
 * ReportTask on ReportExecutor when a Context is available, with status "success" for mode 0 and
 * "cancel" otherwise. It then looks up the ShareCallback registered for the listener's config and
 * channelId and forwards the event to it. Every step sits in a try that prints failures, so run
 * itself does not throw.
 */
package share.callback;

import android.content.Context;
import app.camera.CipherBuffers;
import app.context.ContextProvider;
import share.auth.ShareCallback;
import share.platform.PlatformType;
import share.report.ReportExecutor;
import share.report.ReportTask;
import share.stats.StatsReporter;

import java.util.concurrent.ExecutorService;

public final class ResultDispatchTask implements Runnable {
   public final ShareResultListener dispatcher;
   public final PlatformType platform;
   public final int mode;

   public ResultDispatchTask(ShareResultListener dispatcher, PlatformType platform, int mode) {
      this.mode = mode;
      this.dispatcher = dispatcher;
      this.platform = platform;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      final ShareResultListener dispatcher = this.dispatcher;
      final PlatformType platform = this.platform;
      switch (mode) {
         case 0:
            try {
               // Without a Context no report is queued, but the callback below is still notified.
               Context ctx = ContextProvider.getContext();
               if (ctx != null) {
                  Context context = ContextProvider.getContext();
                  String tag = dispatcher.tag;
                  // Value unused; the read loads StatsReporter.
                  ExecutorService executor = StatsReporter.executor;
                  // The report runs on ReportExecutor's executor, so the callback is not held up
                  // by it.
                  ReportExecutor.executor.execute(new ReportTask(platform, tag, "success", "", context, 0));
               }

               ShareCallback shareCallback = CipherBuffers.getShareCallback(
                  dispatcher.config, dispatcher.channelId
               );
               // A null lookup drops the event without error.
               if (shareCallback != null) {
                  shareCallback.onComplete(platform);
               }
            } catch (Throwable err) {
               err.printStackTrace();
            }
            break;
         default:
            try {
               Context ctx = ContextProvider.getContext();
               if (ctx != null) {
                  Context context = ContextProvider.getContext();
                  String tag = dispatcher.tag;
                  // Value unused; the read loads StatsReporter.
                  ExecutorService executor = StatsReporter.executor;
                  // As in mode 0, but the report carries the status "cancel" and the callback
                  // receives onStart.
                  ReportExecutor.executor.execute(new ReportTask(platform, tag, "cancel", "", context, 0));
               }

               ShareCallback cb = CipherBuffers.getShareCallback(
                  dispatcher.config, dispatcher.channelId
               );
               if (cb != null) {
                  cb.onStart(platform);
               }
            } catch (Throwable err) {
               err.printStackTrace();
            }
      }
   }
}
