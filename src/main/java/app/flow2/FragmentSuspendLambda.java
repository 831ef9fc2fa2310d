package app.flow2;

import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentKt;

import app.adapter.MomentsAdapter;
import app.friend.binding.CodeScanBinding;
import app.friend.binding.MainLayoutBinding;
import adapter.DispatchLambda;
import app.friend.MomentItemClickHandler;
import app.map.marker.MapBounds;
import app.map.marker.MapItem;
import app.map.marker.MessageType;
import app.shell.CallbackAdapter;
import app.profile.support.ProfileMomentHandler;
import app.profile.support.ViewModelState;

import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.message.ConversationFragment;
import fun.calrovel.app.ui.moment.DetailFragment;
import fun.calrovel.app.ui.moment.MomentsFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;
import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.math.MathKt;

/**
 * The id picks the receiver type and the behaviour; receiver must hold the type that case casts
 * to.
 */
public final class FragmentSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   /**
    * Here receiver is left unset, and the caller fills it in before running.
    */
   public FragmentSuspendLambda(int arity, Continuation completion, int id) {
      super(arity, completion);
      this.id = id;
   }

   public FragmentSuspendLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   /** Kinds 4 and 9 are also launched as coroutine blocks (ProfileFragment, FriendFragment). */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new FragmentSuspendLambda(this.receiver, completion, this.id);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FragmentSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.id) {
         case 0: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((MainLayoutBinding)this.receiver, completion, 0);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 4: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((ProfileFragment)this.receiver, completion, 4);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 5: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((CaptureFragment)this.receiver, completion, 5);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 6: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((CodeScanFragment)this.receiver, completion, 6);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         // Kinds 2 and 3 (the moment screens) are in DetailPlayStateLambda and MomentPlayStateLambda.
         default: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((FriendFragment)this.receiver, completion, 9);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 0: {
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            View markerLayer = ((MainLayoutBinding)this.receiver).markerLayer;
            Intrinsics.checkNotNullExpressionValue(markerLayer, "markerLayer");
            // The marker layer is visible only while the flag is true.
            markerLayer.setVisibility(!selected ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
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
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 1);
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, zero);
                     ((MutableOptionsBundle)analysisBuilder.getMutableConfig()).insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, zero);
                     ImageAnalysisConfig analysisConfig = new ImageAnalysisConfig(OptionsBundle.from((MutableOptionsBundle)analysisBuilder.getMutableConfig()));
                     ImageOutputConfig.validateConfig(analysisConfig);
                     ImageAnalysis analysis = new ImageAnalysis(analysisConfig);
                     // Each bind creates its own single-thread executor, so frames reach the
                     // analyzer one at a time.
                     ExecutorService executor = Executors.newSingleThreadExecutor();
                     CallbackAdapter analyzer = new CallbackAdapter(16, fragment);
                     // Attaches the analyzer and its executor to the analysis use case.
                     synchronized (analysis.mAnalysisLock) {
                        ImageAnalysisAbstractAnalyzer innerAnalyzer = analysis.mImageAnalysisAbstractAnalyzer;
                        if (innerAnalyzer != null) {
                           CallbackAdapter wrapped = new CallbackAdapter(2, analyzer);
                           synchronized (innerAnalyzer.mAnalyzerLock) {
                              innerAnalyzer.mSubscribedAnalyzer = wrapped;
                              innerAnalyzer.mUserExecutor = executor;
                           }
                        }

                        // o() runs only when no analyzer was attached before, that is, on the
                        // first attach.
                        if (analysis.mSubscribedAnalyzer == null) {
                           analysis.notifyActive();
                        }

                        analysis.mSubscribedAnalyzerExecutor = executor;
                        analysis.mSubscribedAnalyzer = analyzer;
                     }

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
            throw new IllegalArgumentException("FragmentSuspendLambda kind " + this.id);
      }
   }
}
