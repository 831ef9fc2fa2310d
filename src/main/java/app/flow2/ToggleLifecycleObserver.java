/*
 * Mirrors a lifecycle's resumed state into an activated MutableStateFlow<Boolean>: onResume sets
 * it true and onPause sets it false. The id picks the target's type. With id 0 the target is a
 * MainFragment, and the flow is reached through its locationPermissionHelper, with the update
 * skipped while that helper is null. Any other id treats the target as a ChatBinding and writes to
 * its state directly. A target of the wrong type fails with ClassCastException on the first event.
 */
package app.flow2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.friend.binding.ChatBinding;
import app.friend.binding.MainLayoutBinding;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleLifecycleObserver implements DefaultLifecycleObserver {
   public final int id;
   /**
    * Held as Object; each branch casts it to the type its id implies.
    */
   public final Object target;

   public ToggleLifecycleObserver(int id, Object target) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
      switch (this.id) {
         case 0: {
            MainLayoutBinding helper = ((MainFragment)this.target).locationPermissionHelper;
            // While the helper is null the event is dropped, not queued, so the flow keeps
            // whatever value it had.
            if (helper != null) {
               MutableStateFlow<Boolean> activated = helper.state.activated;
               // A StateFlow does not re-notify collectors when the new value equals the current
               // one, so repeated pauses emit once.
               activated.setValue(Boolean.FALSE);
            }
            return;
         }
         default: {
            MutableStateFlow<Boolean> activated = ((ChatBinding)this.target).state.activated;
            activated.setValue(Boolean.FALSE);
            return;
         }
      }
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
      switch (this.id) {
         case 0: {
            Intrinsics.checkNotNullParameter(owner, "owner");
            MainLayoutBinding helper = ((MainFragment)this.target).locationPermissionHelper;
            if (helper != null) {
               MutableStateFlow<Boolean> activated = helper.state.activated;
               activated.setValue(Boolean.TRUE);
            }
            return;
         }
         default: {
            Intrinsics.checkNotNullParameter(owner, "owner");
            // Unlike id 0, this path has no null guard, so the binding's state must already exist
            // when the lifecycle resumes.
            MutableStateFlow<Boolean> activated = ((ChatBinding)this.target).state.activated;
            activated.setValue(Boolean.TRUE);
            return;
         }
      }
   }
}
