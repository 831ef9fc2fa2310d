package app.flow2;

import androidx.fragment.app.FragmentKt;

import adapter.FriendResultDispatch;
import app.adapter.MomentsAdapter;
import app.friend.MomentItemClickHandler;
import app.profile.support.ProfileMomentHandler;

import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.profile.ProfileFragment;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The profile sheets' kinds of FragmentSuspendLambda, moved out of it: while the own profile (4)
 * or a friend's profile (9) is on top, its moments' video plays and its fragment results are
 * listened to (the own profile is fetched again each time); when it is covered, playback pauses and
 * the listeners go. Run by DeviceUtils.launchWhenResumed with the "on top" flag. Constructor as
 * FragmentSuspendLambda's, so the caller only changes the class name; any kind but 4 is the
 * friend's (9), as in the hub.
 */
public final class ProfileResumeLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   public ProfileResumeLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // A fresh run per value, as FragmentSuspendLambda does for these kinds: the scope, the "on
      // top" flag and the completion.
      boolean value = (Boolean)second;
      Continuation completion = (Continuation)third;
      ProfileResumeLambda lambda = new ProfileResumeLambda(this.receiver, completion, this.id);
      lambda.flag = value;
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 4: {
            ProfileFragment fragment = (ProfileFragment)this.receiver;
            MomentsAdapter adapter = fragment.contentAdapter;
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            if (selected) {
               // The profile is refreshed every time the flag turns true, before playback and the
               // listener.
               fragment.getProfileViewModel().refresh();
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(true);
               }

               FragmentKt.setFragmentResultListener(fragment, "delete_moment_list", new ProfileMomentHandler(fragment, 1));
            } else {
               FragmentKt.clearFragmentResultListener(fragment, "delete_moment_list");
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(false);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            FriendFragment fragment = (FriendFragment)this.receiver;
            MomentsAdapter adapter = fragment.bannerAdapter;
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            if (selected) {
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(true);
               }

               // Both the "friend" and the "apply_friend_main" keys route to onApplyConfirm.
               FragmentKt.setFragmentResultListener(fragment, "friend", new FriendResultDispatch(2, fragment, FriendFragment.class, "onApplyConfirm", "onApplyConfirm(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 0, 17));
               FragmentKt.setFragmentResultListener(fragment, "apply_friend_main", new FriendResultDispatch(2, fragment, FriendFragment.class, "onApplyConfirm", "onApplyConfirm(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 0, 18));
               FragmentKt.setFragmentResultListener(fragment, "delete_moment_list", new MomentItemClickHandler(fragment, 1));
            } else {
               ExoPlayer player = adapter.player;
               if (player != null) {
                  player.setPlayWhenReady(false);
               }

               // All three listeners registered in the true branch are cleared, so none outlives
               // the active state.
               FragmentKt.clearFragmentResultListener(fragment, "friend");
               FragmentKt.clearFragmentResultListener(fragment, "apply_friend_main");
               FragmentKt.clearFragmentResultListener(fragment, "delete_moment_list");
            }

            return Unit.INSTANCE;
         }
      }
   }
}
