package fun.calrovel.app.ui.start;

import ag.a_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import fun.calrovel.app.MainActivity;
import fun.calrovel.app.R;

import app.core.Storage;
import app.core.Session;
import app.core.UserStore;

import il.h_2;

import app.ref.FetchResult;

import app.init.LaunchTask;

import app.net3.PhoneAuthManager;

import o5.v_2;
import o5.y_2;

import app.tuple.Pair2;

import app.work.CoroutineLauncher;

import app.flow.ActionLambda;

import app.start.LaunchLoginTask;
import app.start.PrivacyNavListener;

import app.args.ArgsBuilder;

import app.gesture.BaseGestureHandler;

public final class LaunchFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      h_2.e(inflater, "inflater");
      // Empty placeholder view. This fragment only decides where to navigate at startup.
      return new View(inflater.getContext());
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      h_2.e(view, "view");
      y_2 navController = a_2.l(this);
      FragmentActivity hostActivity = this.c();
      MainActivity mainActivity;
      if (hostActivity instanceof MainActivity) {
         mainActivity = (MainActivity) hostActivity;
      } else {
         mainActivity = null;
      }

      // The launch task runs only when the host is MainActivity.
      if (mainActivity != null) {
         CoroutineLauncher.launch(mainActivity, null, new LaunchTask(mainActivity, null, 0), 3);
      }

      // Until "privacy_agree" is set, the agreement screen comes first. The current destination is
      // checked so a second copy is not pushed if it is already showing.
      if (!BaseGestureHandler.readFlag(Storage.STORAGE, "privacy_agree")) {
         v_2 currentDestination = navController.b.g();
         if (currentDestination == null || currentDestination.b.a != R.id.destAgreement) {
            navController.c(R.id.action_launch_to_agreement, null, null);
         }

         // The listener and the action refer to each other. The holder lets the listener be built
         // first and receive the action afterwards.
         final FetchResult actionHolder = new FetchResult();
         final PrivacyNavListener navListener = new PrivacyNavListener(actionHolder);
         actionHolder.value = new ActionLambda(2, navController, navListener, this);
         navController.a(navListener);
      } else if (!Session.isLoggedIn()) {
         CoroutineLauncher.launch(this, null, new LaunchLoginTask(this, null, 1), 3);
         Boolean loginAvailable = PhoneAuthManager.available;
         PhoneAuthManager.startLogin(this.K());
      } else {
         BaseGestureHandler userStore = UserStore.USER_STORE;
         // Precedence is pending phone binding, then pending registration, then the main screen.
         if (BaseGestureHandler.readFlag(userStore, "step_bind_phone")) {
            navController.c(
               R.id.action_destLaunch_to_destPhoneInput,
               ArgsBuilder.build(new Pair2[]{new Pair2("action", 1)}),
               null
            );
         } else if (((MMKV) userStore.kv).b("step_register", false)) {
            navController.c(R.id.action_destLaunch_to_destRegister, null, null);
         } else {
            navController.c(R.id.action_launch_to_main, null, null);
         }
      }
   }
}
