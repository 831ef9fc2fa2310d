/*
 * Kind 2 makes the moment detail's player follow a Boolean. The three-argument invoke takes the
 * Boolean from its second argument, builds a fresh instance holding it in flag, and runs
 * invokeSuspend at once. invokeSuspend sets playWhenReady on the fragment's player to that flag.
 * Any other kind throws in each switch.
 */
package app.flow2;


import fun.calrovel.app.ui.moment.DetailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Kind 2 of FragmentSuspendLambda, moved to a class of its own: the moment detail's block run by
 * DeviceUtils.launchWhenResumed with whether the screen is resumed: its player plays only while
 * resumed. Constructor as FragmentSuspendLambda's.
 */
public final class DetailPlayStateLambda extends SuspendLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   /**
    * The arity of 3 matches the three-argument invoke. receiver is held as Object and is cast to
    * DetailFragment only inside kind 2.
    */
   public DetailPlayStateLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only receiver and id are copied, not flag, so a lambda made here starts with flag false.
      return new DetailPlayStateLambda(this.receiver, completion, this.id);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DetailPlayStateLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.id) {
         // A null second argument fails while unboxing. The value invokeSuspend returns is
         // dropped, and Unit is returned instead.
         case 2: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            DetailPlayStateLambda lambda = new DetailPlayStateLambda((DetailFragment)this.receiver, completion, 2);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default:
            throw new IllegalArgumentException("DetailPlayStateLambda kind " + this.id);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 2: {
            DetailFragment fragment = (DetailFragment)this.receiver;
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            // true resumes and false pauses the same player. Neither releases it, and a null
            // player is left alone.
            if (selected) {
               ExoPlayer player = fragment.player;
               if (player != null) {
                  player.setPlayWhenReady(true);
               }
            } else {
               ExoPlayer player = fragment.player;
               if (player != null) {
                  player.setPlayWhenReady(false);
               }
            }

            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("DetailPlayStateLambda kind " + this.id);
      }
   }
}
