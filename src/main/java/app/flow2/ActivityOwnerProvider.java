/*
 * Returns one piece of the host activity's ViewModel setup for a MainFragment, chosen by id: 0
 * gives the activity's ViewModelStore, 1 its default CreationExtras and 2 its default factory. Ids
 * 3, 4 and every other value return the fragment itself. The activity lookups go through
 * requireActivity, so they can run only while the fragment is attached to an activity.
 */
package app.flow2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import fun.calrovel.app.ui.main.MainFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProvider extends Lambda implements Function0 {
   public final int id;
   public final MainFragment fragment;

   public ActivityOwnerProvider(MainFragment fragment, int id) {
      super(0);
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // The id is fixed at construction, so one instance always answers with the same kind of
      // object on every call.
      switch (this.id) {
         case 0: {
            ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
            // The getter's result is checked for null here, and the exception message carries the
            // expression text.
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
         }
         case 1: {
            CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "requireActivity().defaultViewModelCreationExtras");
            return creationExtras;
         }
         case 2: {
            ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
         }
         // Ids 3, 4 and the default all yield the same fragment reference.
         case 3:
            return this.fragment;
         case 4:
            return this.fragment;
         default:
            return this.fragment;
      }
   }
}
