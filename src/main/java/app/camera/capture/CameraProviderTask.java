package app.camera.capture;

import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.navigation.fragment.FragmentKt;

import app.flow2.CameraResumeLambda;
import app.core.LogLevel;
import app.executor.LogConfig;
import app.support.DeviceUtils;

import com.google.common.util.concurrent.ListenableFuture;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 21 and 25 of CaptureRunnable, moved to a class of its own: the camera provider has loaded
 * for the capture screen (21) or the code scan (25); the screen keeps it and binds the camera
 * whenever its back stack entry is resumed. Constructor as CaptureRunnable's, so callers only
 * change the class name; any kind but 21 is the code scan's.
 */
public final class CameraProviderTask
  implements Runnable {
  public final int kind;
  public final Object owner;
  public final Object payload;

  public CameraProviderTask(Object owner, int kind, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 21: {
        CaptureFragment captureFragment = (CaptureFragment) this.owner;
        ListenableFuture future = (ListenableFuture) payload;
        try {
          Object provider = future.get();
          Intrinsics.checkNotNull(provider);
          captureFragment.cameraProvider = (ProcessCameraProvider) provider;
          DeviceUtils.launchWhenResumed(FragmentKt.findNavController(captureFragment), R.id
              .destCapture, new CameraResumeLambda(captureFragment, null, 5), 1);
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
      default: {
        CodeScanFragment fragment = (CodeScanFragment) this.owner;
        ListenableFuture future = (ListenableFuture) payload;
        try {
          fragment.cameraConfig = (ProcessCameraProvider) future.get();
          DeviceUtils.launchWhenResumed(FragmentKt.findNavController(fragment), R.id
              .destCode, new CameraResumeLambda(fragment, null, 6), 1);
        } catch (Exception ee) {
          if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
            Log.e("FLog.", "init failed", ee);
          }
        }
        return;
      }
    }
  }
}
