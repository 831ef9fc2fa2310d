/*
 * Decides where the app goes at launch. It sends the user to the agreement screen until the
 * privacy_agree flag is stored, and starts phone login when there is no session. Otherwise it
 * picks phone binding, registration or the main screen from stored step flags. The fragment shows
 * an empty view and only routes through the NavController, and it starts LaunchTask on the host
 * when the host is a MainActivity.
 */
package fun.calrovel.app.ui.start;

import androidx.navigation.fragment.FragmentKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.tencent.mmkv.MMKV;

import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;

import app.core.Storage;
import app.core.Session;
import app.core.UserStore;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.init.LaunchTask;

import app.net3.PhoneAuthManager;

import app.work.CoroutineLauncher;

import app.coroutine.CoroutineTask;

import app.start.LaunchLoginTask;
import app.start.PrivacyNavListener;

import store.BaseGestureHandler;

public final class LaunchFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // A bare View, because the fragment draws nothing of its own.
      return new View(inflater.getContext());
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      NavController navController = FragmentKt.findNavController(this);
      FragmentActivity hostActivity = this.getActivity();
      MainActivity mainActivity;
      if (hostActivity instanceof MainActivity) {
         mainActivity = (MainActivity) hostActivity;
      } else {
         mainActivity = null;
      }

      if (mainActivity != null) {
         // The start task is launched each time the view is created, but only when the host is a
         // MainActivity.
         CoroutineLauncher.launch(mainActivity, null, new LaunchTask(mainActivity, null, 0), 3);
      }

      if (!BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree")) {
         NavDestination currentDestination = navController.getCurrentDestination();
         // Navigation is skipped when the agreement destination is already current, so it is not
         // pushed twice.
         if (currentDestination == null || currentDestination.getId() != R.id.destAgreement) {
            navController.navigate(R.id.action_launch_to_agreement, null, null);
         }

         // The holder lets the listener reach an action that is created after it. That action
         // removes this same listener and then launches CoroutineTask with the NavController, so
         // this listener cannot trigger the task again.
         final Ref.ObjectRef actionHolder = new Ref.ObjectRef();
         final PrivacyNavListener navListener = new PrivacyNavListener(actionHolder);
         actionHolder.element = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> { navController.removeOnDestinationChangedListener(navListener); CoroutineLauncher.launch(this, null, new CoroutineTask(this, navController, null, 28), 3); return kotlin.Unit.INSTANCE; };
         navController.addOnDestinationChangedListener(navListener);
      } else if (!Session.isLoggedIn()) {
         CoroutineLauncher.launch(this, null, new LaunchLoginTask(this, null, 1), 3);
         Boolean loginAvailable = PhoneAuthManager.accelerated;
         PhoneAuthManager.startLogin(this.requireContext());
      } else {
         BaseGestureHandler userStore = UserStore.USER_STORE;
         // Phone binding is checked before registration, so a user with both flags set goes to
         // phone input with "action" = 1 in the arguments.
         if (BaseGestureHandler.readFlag(userStore, "step_bind_phone")) {
            navController.navigate(
               R.id.action_destLaunch_to_destPhoneInput,
               BundleKt.bundleOf(new Pair[]{new Pair("action", 1)}),
               null
            );
         } else if (((MMKV) userStore.mmkv).decodeBool("step_register", false)) {
            // step_register is read straight from the store's MMKV with false as the default, so a
            // missing key falls through to the main screen.
            navController.navigate(R.id.action_destLaunch_to_destRegister, null, null);
         } else {
            navController.navigate(R.id.action_launch_to_main, null, null);
         }
      }
   }
}
