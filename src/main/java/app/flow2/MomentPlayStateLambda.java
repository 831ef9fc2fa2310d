package app.flow2;

import androidx.fragment.app.FragmentKt;

import app.adapter.MomentsAdapter;

import fun.calrovel.app.ui.moment.MomentsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Kind 3 of FragmentSuspendLambda, moved to a class of its own: the moments list's block run by
 * DeviceUtils.launchWhenResumed with whether the screen is resumed: the list's player plays only
 * while resumed, and the list listens for the "delete_moment_list" confirmation only then.
 * Constructor as FragmentSuspendLambda's.
 */
public final class MomentPlayStateLambda extends SuspendLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   public MomentPlayStateLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new MomentPlayStateLambda(this.receiver, completion, this.id);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((MomentPlayStateLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.id) {
         case 3: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            MomentPlayStateLambda lambda = new MomentPlayStateLambda((MomentsFragment)this.receiver, completion, 3);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default:
            throw new IllegalArgumentException("MomentPlayStateLambda kind " + this.id);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 3: {
            MomentsFragment fragment = (MomentsFragment)this.receiver;
            MomentsAdapter adapter = fragment.headerAdapter;
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            if (selected) {
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(true);
               }

               // The delete result listener is registered only while the flag is true and is
               // removed when it turns false, so results for that key arrive only in the active
               // state.
               FragmentKt.setFragmentResultListener(fragment, "delete_moment_list", new FragmentResultHandler(3, fragment));
            } else {
               FragmentKt.clearFragmentResultListener(fragment, "delete_moment_list");
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(false);
               }
            }

            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("MomentPlayStateLambda kind " + this.id);
      }
   }
}
