package app.flow2;

import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import app.friend.binding.CodeScanBinding;
import app.shell.CodeScanAnalyzer;

import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * The camera screens' kinds of FragmentSuspendLambda, moved out of it: while the capture screen
 * (5) or the code scan (6) is resumed its camera is bound, and unbound when it is covered. Run by
 * DeviceUtils.launchWhenResumed with the "resumed" flag. Constructor as FragmentSuspendLambda's,
 * so the caller only changes the class name.
 */
public final class CameraResumeLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   // Shared by every code-scan bind; its one thread is only started by the first frame.
   private static final ExecutorService ANALYSIS_EXECUTOR = Executors.newSingleThreadExecutor();
   public boolean flag;
   public final int id;
   public Object receiver;

   public CameraResumeLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      boolean value = (Boolean)second;
      Continuation completion = (Continuation)third;
      CameraResumeLambda lambda = new CameraResumeLambda(this.receiver, completion, this.id);
      lambda.flag = value;
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 5: {
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            CaptureFragment fragment = (CaptureFragment)this.receiver;
            Camera camera = fragment.camera;
            // Each pass releases the camera only if bound and the flag is false, and binds only if
            // unbound and the flag is true, so repeated equal flags do nothing.
            if (camera != null && !selected) {
               ProcessCameraProvider provider = fragment.cameraProvider;
               if (provider != null) {
                  provider.unbindAll();
               }

               // Clearing the field is what lets the next true pass bind again.
               fragment.camera = null;
            } else if (camera == null && selected) {
               fragment.bindCamera();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            CodeScanFragment fragment = (CodeScanFragment)this.receiver;
            Camera camera = fragment.cameraManager;
            // Follows the same bound or unbound rule as the capture case, using cameraManager as
            // the marker.
            if (camera != null && !selected) {
               ProcessCameraProvider provider = fragment.cameraConfig;
               if (provider != null) {
                  provider.unbindAll();
               }

               ((CodeScanFragment)this.receiver).cameraManager = null;
            } else if (camera == null && selected) {
               Integer zero = 0;
               ProcessCameraProvider provider = fragment.cameraConfig;
               // With no provider or no binding nothing is bound, cameraManager stays null, and
               // the next true pass tries again.
               if (provider != null) {
                  CodeScanBinding binding = (CodeScanBinding)fragment.binding;
                  if (binding != null) {
                     PreviewView previewView = binding.previewView;
                     CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                     Intrinsics.checkNotNullExpressionValue(selector, "DEFAULT_BACK_CAMERA");
                     DisplayMetrics displayMetrics = fragment.getResources().getDisplayMetrics();
                     // Square preview a third of the shorter screen side.
                     int side = MathKt.roundToInt(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 3.0F);
                     Preview.Builder previewBuilder = new Preview.Builder();
                     Size size = new Size(side, side);
                     ((MutableOptionsBundle)previewBuilder.getMutableConfig()).insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
                     Preview preview = previewBuilder.build();
                     preview.setSurfaceProvider(previewView.getSurfaceProvider());
                     ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                     // Frames in YUV_420_888 (plane 0 is the luminance the analyzer reads); only
                     // the latest frame is kept while the analyzer is busy.
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageAnalysisConfig.OPTION_OUTPUT_IMAGE_FORMAT, 1);
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, zero);
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, zero);
                     ImageAnalysis analysis = analysisBuilder.build();
                     // Every bind reuses one shared single-thread executor, so frames reach the
                     // analyzer one at a time.
                     ExecutorService executor = ANALYSIS_EXECUTOR;
                     CodeScanAnalyzer analyzer = new CodeScanAnalyzer(16, fragment);
                     // Attaches the analyzer and its executor to the analysis use case.
                     analysis.setAnalyzer(executor, analyzer);

                     if (fragment.cameraManager != null) {
                        provider.unbindAll();
                     }

                     // Storing the result marks the camera as bound for the next unselect pass.
                     fragment.cameraManager = provider.bindToLifecycle(fragment.getViewLifecycleOwner(), selector, preview, analysis);
                  }
               }
            }

            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("CameraResumeLambda kind " + this.id);
      }
   }
}
