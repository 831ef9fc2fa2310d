package app.flow2;

import app.profile.support.ViewModelState;

import fun.calrovel.app.ui.message.ConversationFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The conversation list's kind 1 of FragmentSuspendLambda, moved out of it: while the list is
 * resumed, each time the flag turns true the conversation view model refreshes.
 * Constructor as FragmentSuspendLambda's, so the caller only changes the class name.
 */
public final class ConversationSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean flag;
   public final int id;
   public Object receiver;

   public ConversationSuspendLambda(Object receiver, Continuation completion, int id) {
      super(3, completion);
      this.id = id;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.id) {
         case 1: {
            boolean value = (Boolean)second;
            Continuation completion = (Continuation)third;
            ConversationSuspendLambda lambda = new ConversationSuspendLambda((ConversationFragment)this.receiver, completion, 1);
            lambda.flag = value;
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default:
            throw new IllegalArgumentException("ConversationSuspendLambda kind " + this.id);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.id) {
         case 1: {
            boolean selected = this.flag;
            ResultKt.throwOnFailure(result);
            // Refreshes only on becoming true, never on becoming false.
            if (selected) {
               ((ViewModelState)((ConversationFragment)this.receiver).conversationViewModel.getValue()).refresh();
            }

            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("ConversationSuspendLambda kind " + this.id);
      }
   }
}
