package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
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

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import androidx.media3.common.util.ConditionVariable;
import androidx.navigation.fragment.FragmentKt;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.utils.SerialExecutorImpl;

import com.google.common.util.concurrent.ListenableFuture;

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
import h0.g0_2;
import h0.o1_2;
import h0.q1_2;
import h0.v1_2;
import h0.x0_2;

import h1.v_2;

import app.executor.LogConfig;
import app.core.LogLevel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.support.DeviceUtils;

import tasks.ObserverLambda;
import app.task.SuspendActionLambda;
import app.task.PublishActions;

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
   * Selects which branch of run() executes; any value not matched below falls through to the kind
   * 29 branch.
   */
  public final int kind;
  public final Object owner;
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
        Threads.checkMainThread();
        // A bitmap that arrives after the session has completed is dropped and never reaches the
        // controller's executor.
        if (!captureSession.completed) {
          f_2 captureController = captureSession.callback;
          captureController.c.execute(new t_2(
              captureController, bitmap));
        }

        return;
      }
      case 1: {
        CaptureRequest2 captureRequest = (CaptureRequest2) this.owner;
        ImageCaptureException imageProxy = (ImageCaptureException) payload;
        CaptureSession captureSession = captureRequest.state;
        Threads.checkMainThread();
        if (!captureSession.completed) {
          // The capture future must already be done; a final result arriving before the image has
          // been captured fails this check.
          Preconditions.checkState(
              captureSession.captureFuture.isDone(),
              "onImageCaptured() must be called before onFinalResult()");
          // The session is completed before the image is handed on, so later results for it see
          // completed and are ignored.
          captureSession.complete();
          Threads.checkMainThread();
          f_2 captureController = captureSession.callback;
          // Hands the image to the controller's executor as a kind 3 task instead of handling it
          // on this thread.
          captureController.c.execute(
              new CaptureRunnable((Object) captureController, 3, (Object) imageProxy));
        }

        return;
      }
      case 2: {
        s_2 registry = (s_2) this.owner;
        CaptureSession captureSession = (CaptureSession) this.payload;

        registry.e.remove(captureSession);
        return;
      }
      case 3: {
        f_2 controller = (f_2) this.owner;
        ImageCaptureException imageProxy = (ImageCaptureException) payload;

        // A controller whose d is null throws here, and the image is never passed on.
        if (controller.d == null) {
          throw new IllegalStateException("One and only one callback is allowed.");
        }

        else {
          ConfigManager.handleResult(imageProxy);
          return;
        }
      }
      case 4: {
        f_2 controller = (f_2) this.owner;
        ImageProxy capturedImage = (ImageProxy) this.payload;

        ConfigManager manager = controller.d;
        // Both requireNonNull checks throw if d or the captured image is null, before any work is
        // launched.
        Objects.requireNonNull(manager);
        Objects.requireNonNull(capturedImage);

        CaptureFragment captureFragment = (CaptureFragment) manager.fragment;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        File imageFile = (File) manager.outputFile;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(captureFragment), dispatcher, CoroutineStart.DEFAULT, new PublishActions(capturedImage, imageFile, captureFragment,
            null, 14));
        return;
      }
      case 5: {
        Context context = (Context) this.owner;
        ConditionVariable blockingResult = (ConditionVariable) this.payload;

        // The static field is assigned before blockingResult.c() is called, so the AudioManager is
        // already set when c() runs.
        g3.b_2.a = (AudioManager) context.getSystemService("audio");
        blockingResult.open();

        return;
      }
      case 6: {
        ViewGroup container = (ViewGroup) this.owner;
        BaseDialogFragment dialog = (BaseDialogFragment) this.payload;

        // The transition is applied to the container before the root is shown; a null binding or a
        // null root leaves visibility unchanged.
        TransitionManager.beginDelayedTransition(container, new CombinedTransition());
        ViewBinding binding = dialog.binding;
        if (binding != null) {
          View rootView = binding.getRoot();
          if (rootView != null) {
            rootView.setAlpha(1.0F);
            rootView.setVisibility(0);
          }
        }

        return;
      }
      case 7: {
        SerialExecutorImpl executor = (SerialExecutorImpl) this.owner;
        Runnable command = (Runnable) this.payload;

        executor.getClass();
        try {
          command.run();
        }
        finally {
          // Runs even when the command throws.
          executor.scheduleNext();
        }

        return;
      }
      case 8 : {
        CameraInternal camera = (CameraInternal) this.owner;
        Observer observer = (Observer) this.payload;

        camera.getCameraInfoInternal().getCameraState().h(observer);
        return;
      }
      case 9: {
        d0_2 source = (d0_2) this.owner;
        g0_2 observer = (g0_2) this.payload;

        source.b().e(observer);
        return;
      }
      case 10: {
        CameraRepository provider = (CameraRepository) this.owner;
        CameraInternal camera = (CameraInternal) this.payload;

        // Removal and the emptiness check happen under the same lock, so only one caller can see
        // the set become empty.
        synchronized (provider.mCamerasLock) {
          provider.mReleasingCameras.remove(camera);
          // When the last camera is removed, e is completed with null and then cleared together
          // with d. If e is already null at that point, getClass() throws.
          if (provider.mReleasingCameras.isEmpty()) {
            provider.mDeinitCompleter.getClass();
            provider.mDeinitCompleter.set(null);
            provider.mDeinitCompleter = null;
            provider.mDeinitFuture = null;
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
        DeferrableSurface deferrableSurface = (DeferrableSurface)this.owner;
        String stackTraceString = (String)this.payload;

        try {
          Future future = deferrableSurface.mTerminationFuture;
          // Blocks until the surface's termination future finishes. The shared counter is
          // decremented only when get() succeeds.
          future.get();
          AtomicInteger count = DeferrableSurface.USED_COUNT;
          int currentCount = count.decrementAndGet();
          AtomicInteger totalCount = DeferrableSurface.TOTAL_COUNT;
          int totalSurfaces = totalCount.get();
          deferrableSurface.printGlobalDebugCounts("Surface terminated", currentCount, totalSurfaces);
        }
        catch (Exception e) {
          // Any failure of the future, including interruption, is logged with the captured stack
          // trace and then rethrown as IllegalArgumentException.
          Logger.e("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTraceString);
          Object lock = deferrableSurface.mLock;
          synchronized (lock) {
            // The closed flag and use count are read under the surface's lock so the message shows
            // one consistent state.
            String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, deferrableSurface.mClosed, deferrableSurface.mUseCount});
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
        observer.a(serverConfig2.a);
        return;
      }
      case 14: {
        a1.b_2 self = (a1.b_2) this.owner;
        v1_2 observer = (v1_2) this.payload;
        i0_2 liveData = (i0_2) self.c;
        Object data = liveData.d();
        // When no value is set yet, the observer is not called.
        if (data != null) {
          q1_2 newValue = (q1_2) data;
          observer.a(newValue.a);
        }

        return;
      }
      case 15: {
        a1.b_2 callback = (a1.b_2)this.owner;
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.payload;
        i0_2 liveData = (i0_2)callback.c;
        Object data = liveData.d();
        // A missing value fails the completer instead of leaving it pending.
        if (data == null) {
          IllegalStateException exception = new IllegalStateException("Observable has not yet been initialized with a value.");
          completer.setException(exception);
        } else {
          q1_2 serverConfig = (q1_2)data;
          completer.set(serverConfig.a);
        }

        return ;
      }
      case 16: {
        kc.c_2 eventBus = (kc.c_2) this.owner;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;

        ((PreviewView) eventBus.a).l.a(surfaceRequest);
        return;
      }
      case 17: {
        v_2 overlayOptions = (v_2) this.owner;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;

        SurfaceRequest currentRequest = overlayOptions.h;
        if (currentRequest != null) {
          // h and g are cleared only when the finished request is still the current one, so a
          // newer request already stored in h is left as it is.
          if (currentRequest == surfaceRequest) {
            overlayOptions.h = null;
            overlayOptions.g = null;
          }
        }

        // The animation controller is released whether or not the request matched.
        AnimationController animationController = overlayOptions.l;
        if (animationController != null) {
          animationController.release();
          overlayOptions.l = null;
        }

        return;
      }
      case 18: {
        i3.d_2 navArgument = (i3.d_2) this.owner;

        // The new value replaces f even when no task is posted below.
        Object o = ((ej.b_2) payload).apply_2(navArgument.f);
        navArgument.f = o;
        i3.c_2 task = new i3.c_2(navArgument, o, 1);
        i3.w_2 handler = (i3.w_2) navArgument.c;

        // The task is posted only if the handler's looper thread is still alive; otherwise the
        // update is kept but not delivered.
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
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // 注册广播接收器
        context.registerReceiver(new c7.d_2(2, networkObserver), filter);
        return;
      }
      case 20: {
        c7.d_2 receiver = (c7.d_2) this.owner;
        Context context = (Context) this.payload;
        i3.r_2 networkObserver = (i3.r_2) receiver.b;
        // networkType stays 0 when there is no ConnectivityManager or when reading the network
        // throws SecurityException.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        int networkType = 0;
        if (cm != null) {
          try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
              int type = info.getType();
              // Types 0, 4 and 5 are the mobile connection types and are classified by radio
              // subtype. Wi-Fi (1), WiMAX (6) and Ethernet (9) each get a fixed code.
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
                    // Below API 29, an NR subtype leaves networkType at 0.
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

        // On API 31 and above, a result of 5 is not passed to g here. A telephony callback is
        // registered and immediately unregistered, and only a RuntimeException falls back to g(5).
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
      case 21: {
        CaptureFragment captureFragment = (CaptureFragment) this.owner;
        ListenableFuture future = (ListenableFuture) payload;
        try {
          Object provider = future.get();
          Intrinsics.checkNotNull(provider);
          captureFragment.cameraProvider = (ProcessCameraProvider) provider;
          DeviceUtils.launchWhenResumed(FragmentKt.findNavController(captureFragment), R.id
              .destCapture, new FragmentSuspendLambda(captureFragment, null, 5), 1);
        } catch (Exception ee) {
          // The initializing flag is reset when the provider future fails. The error is logged
          // only when LogConfig.level does not rank above Error.
          captureFragment.initializing = false;
          if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
            Log.e("FLog.Capture", "init failed", ee);
          }
        }
        return;
      }
      case 22: {
        MediatorLiveData mediator = (MediatorLiveData) this.owner;
        LiveData source = (LiveData) this.payload;
        // A new observer wrapper is created on every call, so re-adding a source that is already
        // registered always fails the check below.
        ObserverLambda onChanged = new ObserverLambda(22, mediator);
        o1_2 observer = new o1_2(1, onChanged);
        if (source == null) {
          throw new NullPointerException("source cannot be null");
        }
        else {
          h0_2 newSource = new h0_2(source, observer);
          p.f_2 sources = mediator.l;
          p.c_2 existing = sources.a(source);
          Object object = existing != null ? existing.b : null;
          // A source not yet in the list is appended at the tail and the count d is incremented.
          // The first entry becomes both head and tail.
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

          if (previous != null && previous.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
          }
          else {
            // A source is subscribed only when it is new and the mediator's c is above 0.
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
          // The latch is counted down even if run() throws, so waiters are not left blocked.
          countDownLatch.countDown();
        }

        return;
      }
      case 24: {
        SplashScreenViewProvider callFactory = (SplashScreenViewProvider)this.owner;
        a5.i callbackAdapter = (a5.i)this.payload;

        callFactory.getView().bringToFront();
        callbackAdapter.f(callFactory);
        return;
      }
      case 25: {
        CodeScanFragment fragment = (CodeScanFragment) this.owner;
        ListenableFuture future = (ListenableFuture) payload;
        try {
          fragment.cameraConfig = (ProcessCameraProvider) future.get();
          DeviceUtils.launchWhenResumed(FragmentKt.findNavController(fragment), R.id
              .destCode, new FragmentSuspendLambda(fragment, null, 6), 1);
        } catch (Exception ee) {
          if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
            Log.e("FLog.", "init failed", ee);
          }
        }
        return;
      }
      case 26: {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.owner;
        ListenableFuture future = (ListenableFuture)this.payload;

        // The completer is resolved with null before the future is cancelled.
        completer.set((Object)null);
        future.cancel(true);
        return;
      }
      case 27: { SplashScreenViewProvider callFactory = (SplashScreenViewProvider)this.owner;
        MainActivity activity = (MainActivity)this.payload;
        int mode = MainActivity.mode;

        if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
          Log.i("FLog.Splash", "OnExit: " + callFactory);
        }

        callFactory.remove();
        SystemBarStyle active = new SystemBarStyle(0, Color.BLACK, 1, b.k0_2.d);
        SystemBarStyle onStart = new SystemBarStyle(Color.BLACK, Color.BLACK, 2, b.k0_2.c);
        EdgeToEdge.enable(activity, active, onStart);
        return; }
      case 28: {
        AvatarView avatarView = (AvatarView)this.owner;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.payload;

        avatarView.starView.setLayoutParams(layoutParams);
        return;
      }
      case 29:
      default: {

        k2_2 imageWriter = (k2_2) this.owner;
        ImageWriter buffer = (ImageWriter) this.payload;
        imageWriter.onImageReleased(buffer);

        return;
      }
    }
  }
}
