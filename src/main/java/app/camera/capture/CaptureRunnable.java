/*
 * Runs one of many unrelated small jobs, chosen by kind when the object is built. owner and
 * payload are cast to whatever types that kind expects, so a mismatched pair fails with
 * ClassCastException inside run(). Capture kinds 0, 1 and 3 chain together: kind 1 completes a
 * CaptureSession and re-posts itself as kind 3 on the controller's executor, which hands the image
 * to ConfigManager. Kinds 19 and 20 share the network observer: 19 wraps it in a c7.d_2 receiver,
 * and 20 reads it back from that type's b field to report a network type. Kind 29 and every kind
 * without its own case fall to the image-writer release branch.
 */
package app.camera.capture;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ImageWriter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import b.l0_2;

import b0.b1_2;
import b0.v0_2;
import b0.y1_2;

import app.config.ConfigManager;

import app.dialog.BaseDialogFragment;

import app.flow2.AnimationController;
import app.flow2.FragmentSuspendLambda;

import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;
import fun.calrovel.app.ui.widget.AvatarView;

import app.camera.capture.f_2;
import app.camera.capture.s_2;
import app.camera.capture.t_2;

import h0.d0_2;
import h0.f0_2;
import h0.g0_2;
import h0.m0_2;
import h0.o1_2;
import h0.q1_2;
import h0.v1_2;
import h0.x0_2;

import h1.v_2;

import logging.LogConfig;
import app.core.LogLevel;

import sl.k0_2;

import app.support.DeviceUtils;

import tasks.ObserverLambda;
import app.task.SuspendActionLambda;

import ui.anim.CombinedTransition;

import gl.egl.k2_2;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

// ===== CaptureRunnable: 按 kind 分派执行的多用途任务 =====
public final class CaptureRunnable
  implements Runnable {
  /**
   * Selects the branch taken in run(); it is fixed at construction.
   */
  public final int kind;
  /**
   * Receiver of the job, typed by kind: for example a CaptureRequest2 for kinds 0 and 1, and an
   * f_2 for kinds 3 and 4.
   */
  public final Object owner;
  /**
   * Argument of the job, for example the Bitmap for kind 0 or the image proxy for kinds 1 and 3.
   */
  public final Object payload;

  public CaptureRunnable(Object owner, int kind, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        CaptureRequest2 captureRequest = (CaptureRequest2) this.owner;
        Bitmap bitmap = (Bitmap) payload;
        CaptureSession captureSession = captureRequest.state;
        xh.a_2.h();
        // If the session has already completed, the bitmap is dropped without being posted.
        if (!captureSession.completed) {
          f_2 captureController = captureSession.callback;
          // The bitmap is delivered on the controller's executor c, not on the calling thread.
          captureController.c.execute(new t_2(
              captureController, bitmap));
        }

        return;
      }
      case 1: {
        CaptureRequest2 captureRequest = (CaptureRequest2) this.owner;
        v0_2 imageProxy = (v0_2) payload;
        CaptureSession captureSession = captureRequest.state;
        xh.a_2.h();
        // A session that has already completed means the result came late, so the else branch
        // closes the image proxy instead of passing it on.
        if (!captureSession.completed) {
          // The condition given with this message is whether captureFuture has finished.
          wa.a_2.w(
              "onImageCaptured() must be called before onFinalResult()",
              captureSession.captureFuture.b.isDone());
          // The session is completed before the image is handed on, so later results for it see
          // completed and are closed.
          captureSession.complete();
          xh.a_2.h();
          f_2 captureController = captureSession.callback;
          // Re-dispatches as kind 3 with the controller as owner, so the image reaches
          // ConfigManager on executor c.
          captureController.c.execute(
              new CaptureRunnable((Object) captureController, 3, (Object) imageProxy));
        } else {
          imageProxy.close();
        }

        return;
      }
      case 2: {
        s_2 registry = (s_2) this.owner;
        CaptureSession captureSession = (CaptureSession) this.payload;

        // Drops the finished session from registry.e so it is no longer tracked there.
        registry.e.remove(captureSession);
        return;
      }
      case 3: {
        f_2 controller = (f_2) this.owner;
        v0_2 imageProxy = (v0_2) payload;

        // Kind 3 needs controller.d to be set; with d null it throws IllegalStateException before
        // the image is handled.
        if (controller.d == null) {
          throw new IllegalStateException("One and only one callback is allowed.");
        }

        else {
          // The image goes to the static ConfigManager.handleResult, not to the instance d that
          // was checked above.
          ConfigManager.handleResult(imageProxy);
          return;
        }
      }
      case 4: {
        f_2 controller = (f_2) this.owner;
        b1_2 capturedImage = (b1_2) this.payload;

        ConfigManager manager = controller.d;
        // Both the manager and the image are required to be non-null; either one being null throws
        // NullPointerException before anything is scheduled.
        Objects.requireNonNull(manager);
        Objects.requireNonNull(capturedImage);

        CaptureFragment captureFragment = (CaptureFragment) manager.fragment;
        zl.e_2 defaultDispatcher = k0_2.a;
        zl.d_2 dispatcher = zl.d_2.c;
        File imageFile = (File) manager.outputFile;
        // The captured image and the manager's output file go into a SuspendActionLambda of kind
        // 14, passed to uj.f_2.d with dispatcher zl.d_2.c and the capture fragment as first
        // argument.
        uj.f_2.d(captureFragment, dispatcher, new SuspendActionLambda(capturedImage, imageFile, captureFragment,
            null, 14), 2);
        return;
      }
      case 5: {
        Context context = (Context) this.owner;
        i3.g_2 blockingResult = (i3.g_2) this.payload;

        // The system audio service is stored in static g3.b_2.a first, and only then is
        // blockingResult.c() called.
        g3.b_2.a = (AudioManager) context.getSystemService("audio");
        blockingResult.c();

        return;
      }
      case 6: {
        ViewGroup container = (ViewGroup) this.owner;
        BaseDialogFragment dialog = (BaseDialogFragment) this.payload;

        n6.p_2.a(container, new CombinedTransition());
        q6.a_2 binding = dialog.binding;
        // A missing binding or root view skips the reveal, but the transition call above still
        // runs.
        if (binding != null) {
          View rootView = binding.getRoot();
          if (rootView != null) {
            rootView.setAlpha(1.0F);
            // Alpha 1.0 and visibility 0 (View.VISIBLE) make the root fully shown.
            rootView.setVisibility(0);
          }
        }

        return;
      }
      case 7: {
        f7.i executor = (f7.i) this.owner;
        Runnable command = (Runnable) this.payload;

        executor.getClass();
        try {
          command.run();
        }
        finally {
          // executor.a() is in finally, so it runs even when the command throws; the exception
          // still propagates.
          executor.a();
        }

        return;
      }
      case 8 : {
        f0_2 camera = (f0_2) this.owner;
        j0_2 observer = (j0_2) this.payload;

        camera.q().b().h(observer);
        return;
      }
      case 9: {
        d0_2 source = (d0_2) this.owner;
        g0_2 observer = (g0_2) this.payload;

        source.b().e(observer);
        return;
      }
      case 10: {
        m0_2 provider = (m0_2) this.owner;
        f0_2 camera = (f0_2) this.payload;

        // Every change to provider.c, d and e in this branch happens under the lock provider.a.
        synchronized (provider.a) {
          provider.c.remove(camera);
          // Only removing the last camera signals e with null and clears both e and d. For
          // example, removing one of two cameras leaves e and d set.
          if (provider.c.isEmpty()) {
            // getClass() throws NullPointerException if e is already null, before b(null) is
            // reached.
            provider.e.getClass();
            provider.e.b(null);
            provider.e = null;
            provider.d = null;
          }

          return;
        }
      }
      case 11: {
        x0_2 inFlightRequest = (x0_2) this.owner;
        v1_2 callback = (v1_2) this.payload;
        Exception error;
        try {
          if (false) {
          throw (ExecutionException) null;
        }

          if (false) {
          throw (InterruptedException) null;
        }

          // On success the callback receives inFlightRequest.a.b; the catch blocks send
          // InterruptedException or ExecutionException to onError instead.
          callback.a(inFlightRequest.a.b);
          return;
        }
        catch (InterruptedException e) {
          error = e;
        }
        catch (ExecutionException e) {
          error = e;
        }

        callback.onError(error);
        return;
      }
      case 12: {
        h0.b1_2 deferrableSurface = (h0.b1_2)this.owner;
        String stackTraceString = (String)this.payload;

        try {
          Future future = deferrableSurface.e;
          // get() blocks until the surface's future e finishes; any exception from it goes to the
          // catch block.
          future.get();
          AtomicInteger count = h0.b1_2.n;
          // The static count n drops by one for each terminated surface, and the new value goes to
          // e(...) together with the total read from m. For example, with n at 3 and m at 7, e
          // receives 2 and 7.
          int currentCount = count.decrementAndGet();
          AtomicInteger totalCount = h0.b1_2.m;
          int totalSurfaces = totalCount.get();
          deferrableSurface.e(currentCount, totalSurfaces, "Surface terminated");
        }
        catch (Exception e) {
          // The payload is a stack trace string, logged with the surface so the log shows the
          // trace supplied when this task was created.
          o9.b_2.l("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTraceString);
          Object lock = deferrableSurface.a;
          // The message reads c and b while holding lock a. IllegalArgumentException is then
          // thrown with the original exception as cause, which releases the lock as the stack
          // unwinds.
          synchronized (lock) {
            String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, deferrableSurface.c, deferrableSurface.b});
            throw new IllegalArgumentException(message, e);
          }
        }

        return;
      }
      case 13: {
        Map.Entry entry = (Map.Entry)this.owner;
        q1_2 serverConfig = (q1_2)this.payload;

        v1_2 observer = (v1_2) entry.getKey();
        q1_2 serverConfig2 = serverConfig;
        serverConfig2.getClass();
        // The entry's key is the observer, and it receives field a of the config given as payload;
        // getClass() throws NullPointerException first if that config is null.
        observer.a(serverConfig2.a);
        return;
      }
      case 14: {
        a1.b_2 self = (a1.b_2) this.owner;
        v1_2 observer = (v1_2) this.payload;
        i0_2 liveData = (i0_2) self.c;
        Object data = liveData.d();
        // A null current value means no call at all, so the observer hears nothing until a value
        // exists.
        if (data != null) {
          q1_2 newValue = (q1_2) data;
          observer.a(newValue.a);
        }

        return;
      }
      case 15: {
        a1.b_2 callback = (a1.b_2)this.owner;
        p1.i completer = (p1.i)this.payload;
        i0_2 liveData = (i0_2)callback.c;
        Object data = liveData.d();
        // With no value yet, the completer fails with IllegalStateException; otherwise it
        // completes with the value's field a.
        if (data == null) {
          IllegalStateException exception = new IllegalStateException("Observable has not yet been initialized with a value.");
          completer.d(exception);
        } else {
          q1_2 serverConfig = (q1_2)data;
          completer.b(serverConfig.a);
        }

        return ;
      }
      case 16: {
        kc.c_2 eventBus = (kc.c_2) this.owner;
        // The surface request is passed to field l of the PreviewView held in eventBus.a.
        y1_2 surfaceRequest = (y1_2) this.payload;

        ((PreviewView) eventBus.a).l.a(surfaceRequest);
        return;
      }
      case 17: {
        v_2 overlayOptions = (v_2) this.owner;
        y1_2 surfaceRequest = (y1_2) this.payload;

        y1_2 currentRequest = overlayOptions.h;
        if (currentRequest != null) {
          // The comparison is by identity, so h and g are cleared only when the stored request is
          // this exact one; a different request that is already stored stays in place.
          if (currentRequest == surfaceRequest) {
            overlayOptions.h = null;
            overlayOptions.g = null;
          }
        }

        // The animation controller is released whether or not the request matched, and the field
        // is nulled so a later run finds null and skips the release.
        AnimationController animationController = overlayOptions.l;
        if (animationController != null) {
          animationController.release();
          overlayOptions.l = null;
        }

        return;
      }
      case 18: {
        i3.d_2 navArgument = (i3.d_2) this.owner;

        // The payload function is applied to the current f, and the result replaces f before the
        // task is built with it.
        Object o = ((ej.b_2) payload).apply_2(navArgument.f);
        navArgument.f = o;
        i3.c_2 task = new i3.c_2(navArgument, o, 1);
        i3.w_2 handler = (i3.w_2) navArgument.c;

        // The task is posted only while the handler's looper thread is alive; if that thread has
        // died, f has still been updated but nothing is posted.
        if (handler.a.getLooper().getThread().isAlive()) {
          handler.c(task);
        }

        return;
      }
      case 19: {
        i3.r_2 networkObserver = (i3.r_2) this.owner;
        Context context = (Context) this.payload;

        // 创建 IntentFilter
        IntentFilter filter = new IntentFilter();
        // The receiver wraps the observer in a c7.d_2 with first argument 2; kind 20 reads the
        // observer back from that type's b field.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // 注册广播接收器
        context.registerReceiver(new c7.d_2(2, networkObserver), filter);
        return;
      }
      case 20: {
        c7.d_2 receiver = (c7.d_2) this.owner;
        Context context = (Context) this.payload;
        i3.r_2 networkObserver = (i3.r_2) receiver.b;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        // networkType stays 0 when ConnectivityManager is missing, when a SecurityException is
        // thrown, or for NR on API levels below 29.
        int networkType = 0;
        if (cm != null) {
          try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, gives 1.
            if (info != null && info.isConnected()) {
              int type = info.getType();
              // Types 0, 4 and 5 are resolved by subtype. For example, LTE gives 5, HSPA gives 4,
              // EDGE gives 3, IWLAN gives 2 and any unlisted subtype gives 6.
              if (type == 0 || type == 4 || type == 5) {
                switch (info.getSubtype()) {
                  case TelephonyManager.NETWORK_TYPE_GPRS:
                  case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = 3;
                    break;
                  case TelephonyManager.NETWORK_TYPE_UMTS:
                  case TelephonyManager.NETWORK_TYPE_CDMA:
                  case TelephonyManager.NETWORK_TYPE_EVDO_0:
                  case TelephonyManager.NETWORK_TYPE_EVDO_A:
                  case TelephonyManager.NETWORK_TYPE_1xRTT:
                  case TelephonyManager.NETWORK_TYPE_HSDPA:
                  case TelephonyManager.NETWORK_TYPE_HSUPA:
                  case TelephonyManager.NETWORK_TYPE_HSPA:
                  case TelephonyManager.NETWORK_TYPE_IDEN:
                  case TelephonyManager.NETWORK_TYPE_EVDO_B:
                  case TelephonyManager.NETWORK_TYPE_EHRPD:
                  case TelephonyManager.NETWORK_TYPE_HSPAP:
                  case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = 4;
                    break;
                  case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = 5;
                    break;
                  case TelephonyManager.NETWORK_TYPE_IWLAN:
                    networkType = 2;
                    break;
                  case TelephonyManager.NETWORK_TYPE_NR:
                    if (Build.VERSION.SDK_INT >= 29) {
                      networkType = 9;
                    }
                    break;
                  default:
                    networkType = 6;
                    break;
                }
              } else if (type != 1) {
                if (type != 6) {
                  if (type != 9) {
                    networkType = 8;
                  } else {
                    networkType = 7;
                  }
                } else {
                  networkType = 5;
                }
              } else {
                networkType = 2;
              }
            } else {
              networkType = 1;
            }
          } catch (SecurityException e) {
            // 无权限时按未知处理
            networkType = 0;
          }
        }

        // On API 31 and later, a result of 5 is not reported here. Instead, an i3.p_2 callback is
        // registered on executor networkObserver.c and then unregistered, and g(5) is called only
        // if that throws RuntimeException. Every other case reports networkType through g at once.
        if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
          try {
            final TelephonyManager telephonyManager =
                (TelephonyManager)context.getSystemService("phone");
            telephonyManager.getClass();
            final i3.p_2 networkCallback = new i3.p_2(networkObserver);
            telephonyManager.registerTelephonyCallback((Executor)networkObserver.c, networkCallback);
            telephonyManager.unregisterTelephonyCallback(networkCallback);
          } catch (RuntimeException runtimeException) {
            // 处理异常情况
            networkObserver.g(5);
          }
        } else {
          networkObserver.g(networkType);
        }

        return;
      }
      // Kinds 21 and 25 (the camera screens' provider) are in CameraProviderTask.
      case 22: {
        j0.s_2 mediator = (j0.s_2) this.owner;
        androidx.lifecycle.g0_2 source = (androidx.lifecycle.g0_2) this.payload;
        ObserverLambda onChanged = new ObserverLambda(22, mediator);
        o1_2 observer = new o1_2(1, onChanged);
        // A null source throws NullPointerException before the map l is touched.
        if (source == null) {
          throw new NullPointerException("source cannot be null");
        }
        else {
          h0_2 newSource = new h0_2(source, observer);
          p.f_2 sources = mediator.l;
          p.c_2 existing = sources.a(source);
          Object object = existing != null ? existing.b : null;
          // A new source is appended at the tail of the linked map l and the size d grows by one;
          // when the map is empty, the new entry becomes both head a and tail b.
          if (existing == null) {
            p.c_2 listNodeSource = new p.c_2(source, newSource);
            sources.d++;
            p.c_2 last = sources.b;
            if (last == null) {
              sources.a = listNodeSource;
              sources.b = listNodeSource;
            }
            else {
              last.c = listNodeSource;
              listNodeSource.d = last;
              sources.b = listNodeSource;
            }
          }

          h0_2 previous = (h0_2) object;

          // A source that is already present with a different observer throws
          // IllegalArgumentException.
          if (previous != null && previous.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
          }
          else {
            // newSource is subscribed to the source only when the source was new and mediator.c is
            // above 0; otherwise it is only recorded in l.
            if (previous == null && mediator.c > 0) {
              source.e(newSource);
            }

            return;
          }
        }
      }
      case 23: {
        n5.e_2 player = (n5.e_2)this.owner;
        CountDownLatch countDownLatch = (CountDownLatch)this.payload;
        try {
          player.run();
        } finally {
          // countDown() is in finally, so a thread waiting on the latch is released even if
          // player.run() throws.
          countDownLatch.countDown();
        }

        return;
      }
      case 24: {
        g8.c_2 callFactory = (g8.c_2)this.owner;
        a5.i callbackAdapter = (a5.i)this.payload;

        ((kd.a_2) callFactory.b).x().bringToFront();
        // The view from callFactory.b is brought to the front before the adapter's f is called
        // with callFactory.
        callbackAdapter.f(callFactory);
        return;
      }
      case 26: {
        p1.i completer = (p1.i)this.owner;
        p1.l_2 future = (p1.l_2)this.payload;

        // The completer is completed with null first, and then the future is cancelled with
        // interruption allowed.
        completer.b((Object)null);
        future.cancel(true);
        return;
      }
      case 27: { g8.c_2 callFactory = (g8.c_2)this.owner;
        MainActivity activity = (MainActivity)this.payload;
        int mode = MainActivity.mode;

        // The exit message is logged only when LogLevel.Info compares at or after LogConfig.level
        // in enum order.
        if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
          Log.i("FLog.Splash", "OnExit: " + callFactory);
        }

        ((kd.a_2) callFactory.b).C();
        // After callFactory.b's C() runs, two l0_2 values built from black colors are passed with
        // the activity to b.t_2.a.
        l0_2 active = new l0_2(0, Color.BLACK, 1, b.k0_2.d);
        l0_2 onStart = new l0_2(Color.BLACK, Color.BLACK, 2, b.k0_2.c);
        b.t_2.a(activity, active, onStart);
        return; }
      case 29:
      default: {

        // Kind 29 and any kind without its own case, such as 21, 25 or 28, end here, so their
        // owner must be a k2_2 and their payload an ImageWriter.
        k2_2 imageWriter = (k2_2) this.owner;
        ImageWriter buffer = (ImageWriter) this.payload;
        imageWriter.onImageReleased(buffer);

        return;
      }
    }
  }
}
