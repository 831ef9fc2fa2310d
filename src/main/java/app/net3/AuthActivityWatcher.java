/*
 * Restyles the one-key login SDK's page and follows its life once registered with the application,
 * reacting only to LoginAuthActivity. On each resume it publishes LoginPageShown on
 * PhoneAuthManager.state, puts a background image behind the SDK's views and centres the
 * switch-account text with a trailing arrow. On destroy it quits the shared helper's page,
 * detaches its listener, resets PhoneAuthManager.loginPageShown and unregisters itself.
 * PhoneAuthManager.showLoginPage must therefore register it again for each attempt.
 */
package app.net3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.LoginAuthActivity;

import base.AppContextProvider;
import fun.calrovel.app.R;

public final class AuthActivityWatcher implements Application.ActivityLifecycleCallbacks {
	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		if (activity instanceof LoginAuthActivity) {
			PhoneAuthManager.state.setValue(LoginPageShown.INSTANCE);
			// The page root is android.R.id.content and its first child is the SDK's own layout; a
			// missing or non-group level at either step ends the restyle quietly.
			ViewGroup contentView = (ViewGroup) ((LoginAuthActivity) activity).getWindow().getDecorView().findViewById(android.R.id.content);
			if (contentView == null) {
				return;
			}
			View view0 = contentView.getChildAt(0);
			ViewGroup contentVg = view0 instanceof ViewGroup ? (ViewGroup) view0 : null;
			if (contentVg == null) {
				return;
			}
			// Add the background image only once
			var found = false;
			// Resume runs every time the page returns to the foreground, so any ImageView already
			// among the direct children counts as the earlier insert and stops a second copy from
			// being stacked.
			for (int i = 0, len = contentVg.getChildCount(); i < len; i++) {
				var child = contentVg.getChildAt(i);
				if (child instanceof ImageView) {
					found = true;
					break;
				}
			}
			if (!found) {
				var ivBg = new ImageView(contentView.getContext());
				ivBg.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ivBg.setAdjustViewBounds(true);
				ivBg.setImageResource(R.drawable.img_bg_login_360);
				// Index 0 draws the image beneath all the SDK's views.
				contentVg.addView(ivBg, 0);
			}

			// When the SDK's switch-account view is absent, only the background is applied.
			var tvSwitch = (TextView) contentVg.findViewById(com.mobile.auth.R.id.authsdk_switch_view);
			if (tvSwitch == null) {
				return;
			}
			tvSwitch.setGravity(Gravity.CENTER);
			tvSwitch.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			tvSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_round, 0);
		}
	}

	@Override
	public final void onActivityPaused(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		if (activity instanceof LoginAuthActivity) {
			// Quits the page and detaches the listener like PhoneAuthManager.release, but keeps
			// authHelper set, so a later startLogin reuses that helper.
			if (PhoneAuthManager.authHelper != null) {
				PhoneAuthManager.authHelper.quitLoginPage();
			}
			if (PhoneAuthManager.authHelper != null) {
				PhoneAuthManager.authHelper.setAuthListener(null);
			}
			PhoneAuthManager.loginPageShown = false;
			// The watcher removes itself here; showLoginPage registers it again on the next
			// attempt.
			AppContextProvider.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
	}
}
