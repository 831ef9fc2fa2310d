/*
 * Runs the one-key phone login around one shared SDK helper, a state flow that screens can observe
 * and a tri-state accelerated flag. init creates the helper early and runs the environment check,
 * whose answer arrives in the kind-1 PhoneAuthCallback. startLogin reuses that helper or creates
 * one, and showLoginPage then configures the page, registers AuthActivityWatcher and requests the
 * token. The failure and success paths call release, which quits the page, detaches the listener,
 * drops the helper and unregisters the watcher, so the next attempt builds a fresh helper.
 */
package app.net3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import base.AppContextProvider;
import app.shell.CommentCommand;
import share.auth.AppConstants;
import app.core.Session;
import app.core.UserStore;
import display.DisplayUtils;
import fun.calrovel.app.App;
import fun.calrovel.app.R;
import fun.calrovel.app.bean.AuthBean;
import listeners.TokenListenerAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneAuthManager {
	/**
	 * Null before init or startLogin creates it and again after release.
	 */
	public static PhoneNumberAuthHelper authHelper;
	/**
	 * Can hold null, LoginPending, LoginFailed, LoginPageShown or a SuccessResult.
	 */
	public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);

	/**
	 * Null means the environment check has not answered, and TRUE follows code 600024. FALSE
	 * follows a failed check and blocks every login until clearLoginCache resets it, or until init
	 * does while no helper exists.
	 */
	public static Boolean accelerated;
	public static long lastAttemptTime;

	/**
	 * Reset to false by showLoginPage, by release and by the watcher's destroy handler.
	 */
	public static boolean loginPageShown;
	public static final AuthActivityWatcher activityWatcher = new AuthActivityWatcher();

	public static void init(Context ctx) {
		// A live helper means init already ran or a login is under way, so it is left untouched.
		if (authHelper != null) {
			return;
		}
		accelerated = null;
		state.setValue(null);
		var helper = PhoneNumberAuthHelper.getInstance(ctx, new PhoneAuthCallback(1));
		helper.getReporter().setLoggerEnable(false);
		helper.setAuthSDKInfo(AppConstants.AUTH_SDK_INFO);
		// The check answers asynchronously through the kind-1 callback, which is where accelerated
		// gets set.
		helper.checkEnvAvailable(2);
		authHelper = helper;
	}

	public static void startLogin(Context ctx) {
		// A FALSE from an earlier environment check ends the attempt before any helper work.
		if (Objects.equals(accelerated, Boolean.FALSE)) {
			state.setValue(LoginFailed.INSTANCE);
			return;
		}
		if (authHelper != null) {
			showLoginPage(ctx);
			return;
		}
		// With no helper yet, one is made without the environment check; accelerated stays null,
		// which showLoginPage lets through.
		state.setValue(null);
		var helper = PhoneNumberAuthHelper.getInstance(ctx, new PhoneAuthCallback(2));
		helper.getReporter().setLoggerEnable(false);
		helper.setAuthSDKInfo(AppConstants.AUTH_SDK_INFO);
		authHelper = helper;
		showLoginPage(ctx);
	}

	public static void showLoginPage(Context ctx) {
		var helper = authHelper;
		if (helper == null || Objects.equals(accelerated, Boolean.FALSE)) {
			state.setValue(LoginFailed.INSTANCE);
			return;
		}
		loginPageShown = false;
		state.setValue(LoginPending.INSTANCE);
		helper.setUIClickListener(new CommentCommand(22, helper));
		// Custom views and XML layouts are removed so that a reused helper does not keep them from
		// a previous attempt.
		helper.removeAuthRegisterXmlConfig();
		helper.removeAuthRegisterViewConfig();
		helper.removePrivacyAuthRegisterViewConfig();
		helper.removePrivacyRegisterXmlConfig();

		// Without a current activity, the last entry of AppContextProvider.activities is used to
		// measure the screen.
		var activity = AppContextProvider.getCurrentActivity();
		if (activity == null) {
			activity = (Activity) CollectionsKt.lastOrNull(CollectionsKt.toList(AppContextProvider.activities));
		}
		var metrics = DisplayUtils.getScreenSize(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		// Offsets are in dp from the bottom. Example: a y size of 2400 px at density 3 gives 800
		// dp, so loginBtnOffsetY = (800 - 50) / 2 = 375. The button then sits at 285, the number
		// at 361, the logo at 429, the switch text at 245 and the privacy text at 68.
		int loginBtnOffsetY = (MathKt.roundToInt(metrics.y / density) - 50) / 2;

		var builder = new AuthUIConfig.Builder();
		helper.setAuthUIConfig(builder
				.setPrivacyOffsetY_B(50 + 18)
				.setLogBtnOffsetY_B(loginBtnOffsetY - 90)
				.setNumberLayoutGravity(Gravity.CENTER)
				.setNumberColor(Color.WHITE)
				.setNumberSizeDp(22)
				.setNumFieldOffsetY_B(loginBtnOffsetY - 14)
				.setLogoImgDrawable(ctx.getDrawable(R.drawable.ic_logo_login_66))
				.setLogoWidth(66)
				.setLogoHeight(66)
				.setLogoOffsetY_B(loginBtnOffsetY + 50 + 4)
				.setLogBtnHeight(56)
				.setLogBtnTextColor(0xFF282626)
				.setLogBtnTextSizeDp(16)
				.setLogBtnText(ctx.getString(R.string.one_key_login))
				.setLogBtnBackgroundDrawable(ctx.getDrawable(R.drawable.bg_btn_round_20r))
				.setLogBtnTypeface(Typeface.DEFAULT_BOLD)
				.setSwitchAccText(ctx.getString(R.string.login_other_way))
				.setSwitchAccTextColor(Color.WHITE)
				.setSwitchAccTextSizeDp(15)
				.setSwitchTypeface(Typeface.DEFAULT_BOLD)
				.setSwitchOffsetY_B(loginBtnOffsetY - 130)
				.setPrivacyTextSizeDp(14)
				.setAppPrivacyColor(0xFF969696, 0xFF5B93FF)
				.setCheckedImgDrawable(ctx.getDrawable(R.drawable.ic_login_check_16_y))
				.setUncheckedImgDrawable(ctx.getDrawable(R.drawable.ic_login_check_16_n))
				.setPrivacyBefore(ctx.getString(R.string.text_prefix_agreements))
				.setAppPrivacyOne(ctx.getString(R.string.user_service_agreement),
						"https://www.app.example/policy/userAgreement")
				.setAppPrivacyTwo(ctx.getString(R.string.user_privacy_agreement),
						"https://www.app.example/policy/privacy")
				.setPrivacyOperatorIndex(2)
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")
				.setPrivacyConectTexts(new String[]{"、", "\n和"})
				.setProtocolAction("com.iq.web")
				.setPackageName("fun.calrovel.app")
				.setLogBtnToastHidden(true)
				.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
				.setStatusBarColor(Color.TRANSPARENT)
				.setLightColor(false)
				.setNavHidden(true)
				.setBottomNavColor(Color.BLACK)
				.setSloganHidden(true)
				.setWebNavTextSizeDp(20)
				.setPageBackgroundDrawable(new ColorDrawable(Color.BLACK))
				.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)
				.create());

		helper.userControlAuthPageCancel();
		helper.prohibitUseUtdid();
		helper.expandAuthPageCheckedScope(true);
		helper.setAuthListener(new TokenListenerAdapter(9, helper));

		// Unregistering first keeps a repeated call from registering the watcher twice, which
		// would run its handlers twice per event.
		AppContextProvider.getApplication().unregisterActivityLifecycleCallbacks(activityWatcher);
		AppContextProvider.getApplication().registerActivityLifecycleCallbacks(activityWatcher);
		// The token request times out after 5000 ms, and its result goes to the auth listener set
		// above.
		helper.getLoginToken(ctx, 5_000);
	}

	public static void release() {
		// The helper is null-checked before each call; once it is dropped, the next login creates
		// a new one through startLogin.
		if (authHelper != null) {
			authHelper.quitLoginPage();
		}
		if (authHelper != null) {
			authHelper.setAuthListener(null);
		}
		authHelper = null;
		loginPageShown = false;
		AppContextProvider.getApplication().unregisterActivityLifecycleCallbacks(activityWatcher);
	}

	/**
	 * Forgets what the one-key login kept from earlier attempts (the account sheet runs it after a
	 * log-out or a deletion, CacheClearCoroutine): the helper is released, and the environment
	 * check's result and the last outcome are dropped, so the next login checks the carrier again.
	 */
	public static void clearLoginCache(Context ctx) {
		release();
		accelerated = null;
		state.setValue(null);
	}

	public static void onLoginSucceeded(AuthBean data) {
		App.appName = null;
		Session.saveTokens(data.getAccessToken(), data.getRefreshToken());
		((MMKV) UserStore.USER_STORE.mmkv).encode("step_register", data.getUpdateAvatar() == 0);
		((MMKV) UserStore.USER_STORE.mmkv).encode("step_bind_phone", false);
		state.setValue(new SuccessResult(false, data.getUpdateAvatar() == 0));
		// The success value is published before release, so observers see SuccessResult before the
		// helper is dropped.
		release();
	}
}
