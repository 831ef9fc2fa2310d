/*
 * Keeps one lazily created, process-wide Dispatcher whose constructor wires a ReportManager to the
 * application context, a TaskHandler on BackgroundHandler's looper and a MediaMessage store;
 * requestFlush then sends message code 7 through that manager.
 */
package app.support;

import android.content.Context;
import android.os.Message;

import app.handler.ReportManager;
import app.handler.TaskHandler;
import app.share.MediaMessage;
import app.shared.ContextHolder;

import java.util.concurrent.locks.ReentrantLock;

public final class Dispatcher {

   public static final ReentrantLock lock = new ReentrantLock();
   public static Dispatcher instance = null;
   public final ReportManager engine;

   /**
    * The unlocked check returns an existing instance quickly, and the recheck under the lock stops
    * two first callers from both constructing one.
    */
   public static Dispatcher getInstance(Context context) {
      final ReentrantLock currentLock = lock;
      if(instance != null) {
         return instance;
      } else {
         try {
            currentLock.lock();
            if(instance == null) {
               instance = new Dispatcher(context);
            }

            return instance;
         } finally {
            currentLock.unlock();
         }

      }
   }

   public Dispatcher(Context context) {
      ReportManager manager = new ReportManager();
      // The manager and holder keep the application context rather than the caller's.
      Context appContext = context.getApplicationContext();
      manager.contextRef = appContext;
      // Using BackgroundHandler's looper makes that class's static setup start its thread before
      // this handler exists.
      TaskHandler handler = new TaskHandler(manager, BackgroundHandler.instance.handler.getLooper(), 4);
      manager.storage = handler;
      MediaMessage store = MediaMessage.getInstance(context);
      manager.editor = store;
      ContextHolder holder = new ContextHolder();
      holder.context = appContext;
      manager.callbackTarget = holder;
      this.engine = manager;
   }

   public final void requestFlush() {
      ReportManager manager = this.engine;
      Message message = new Message();
      message.what = 7;
      manager.sendToHandler(message);
   }
}
