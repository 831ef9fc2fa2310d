/*
 * Coroutine lambda that reacts to a boolean emitted for a screen, with the kind id choosing the
 * receiver's type and the work done. The three-argument invoke builds a fresh instance bound to
 * the same receiver, stores the boolean in flag, runs invokeSuspend at once and returns Unit. The
 * two-argument invoke goes through create, which copies the receiver and kind but leaves flag at
 * false. Only kind 0 has a body in invokeSuspend: it shows or hides the marker layer of a
 * MainLayoutBinding.
 */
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
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.math.MathKt;

public final class FragmentSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
   /**
    * Boolean copied in by the three-argument invoke before invokeSuspend reads it; stays false on
    * instances made by create.
    */
   public boolean flag;
   public final int id;
   /**
    * Binding or fragment the kind acts on; cast to the kind's type wherever it is used, so a
    * mismatch fails with ClassCastException.
    */
   public Object receiver;

   /**
    * Leaves receiver null and passes the caller's arity through.
    */
   public FragmentSuspendLambda(int arity, Continuation completion, int id) {
      super(arity, completion);
      this.id = id;
   }

   /**
    * Fixes the arity at 3, matching the three-argument invoke.
    */
   public FragmentSuspendLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   /** Kinds 4 and 9 are also launched as coroutine blocks (ProfileFragment, FriendFragment). */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only receiver and id carry over; value is not used, so flag starts false.
      return new FragmentSuspendLambda(this.receiver, completion, this.id);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The result of invokeSuspend is passed back, and the boolean path is not taken here.
      return ((FragmentSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // The first argument is unused; the second is unboxed to a boolean, and the third becomes
      // the new instance's completion.
      switch (this.id) {
         case 0: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            FragmentSuspendLambda lambda = new FragmentSuspendLambda((MainLayoutBinding)this.receiver, completion, 0);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            // Runs synchronously on the new instance; its return value is discarded and Unit is
            // returned instead.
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
         // Kinds 5 and 6 (the camera screens) are in CameraResumeLambda.
         // Kinds 2 and 3 (the moment screens) are in DetailPlayStateLambda and MomentPlayStateLambda.
         default: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            // Any id other than 0 or 4 lands here and builds a kind 9 instance, whatever the
            // current id is.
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
            // Rethrows if result holds a failure; the Unit passed by both invoke paths never does.
            ResultKt.throwOnFailure(result);
            View markerLayer = ((MainLayoutBinding)this.receiver).markerLayer;
            Intrinsics.checkNotNullExpressionValue(markerLayer, "markerLayer");
            // true makes the layer VISIBLE and false makes it GONE, which also removes it from
            // layout.
            markerLayer.setVisibility(!selected ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         default:
            // Ids other than 0 end here with an exception that names the id.
            throw new IllegalArgumentException("FragmentSuspendLambda kind " + this.id);
      }
   }
}
