/*
 * Receives third-party authorization results and turns a completed one into a sign-in request. It
 * builds a parameter map from the returned user data and launches SignInTasks in the fragment's
 * coroutine scope. Mode 0 uses task variant 1 and mode 1 uses variant 2. Start and cancel are
 * ignored, and errors are only logged, in mode 1, when error logging is enabled. Modes other than
 * 0 and 1 do nothing in any callback.
 */
package app.task;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.flow.SignInTasks;

import fun.calrovel.app.App;
import fun.calrovel.app.ui.login.LoginFragment;
import fun.calrovel.app.ui.login.OtherLoginFragment;

import app.work.CoroutineLauncher;

import kotlin.collections.builders.MapBuilder;

import ni.PlatformType;

import kotlin.jvm.internal.Intrinsics;

import share.auth.AuthCallback;

import java.util.Map;

/**
 * Auth callback shared by three screens: mode 0 is LoginFragment, mode 1 is OtherLoginFragment and
 * any other mode is AccountFragment. The fragment is cast according to the mode.
 * The AccountFragment mode is split out to an auth listener of its own beside this class; only
 * the sign-in modes 0 and 1 remain here.
 */
public final class ThirdPartyLoginListener implements AuthCallback {
    /**
     * Only 0 and 1 are handled; every other value leaves all four callbacks empty.
     */
    public final int mode;
    /**
     * Must be a LoginFragment in mode 0 or an OtherLoginFragment in mode 1; a mismatch throws
     * ClassCastException in onComplete.
     */
    public final Fragment fragment;

    public ThirdPartyLoginListener(int i, Fragment fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    private final void onAuthSuccessStub(PlatformType p0, int p1) {
    }

    private final void onAuthFailedStub(PlatformType p0, int p1) {
    }

    private final void onCancelStub(PlatformType p0) {
    }

    private final void onStartStub(PlatformType p0) {
    }

    private final void onErrorStub(PlatformType p0) {
    }

    @Override // share.auth.AuthCallback
    public final void onComplete(PlatformType platformType, int i, Map data) {
        int i2 = this.mode;
        Fragment obj = this.fragment;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(data, "data");
                LoginFragment loginFragment = (LoginFragment) obj;
                // A capacity of 8 covers the at most six entries put below.
                MapBuilder paramMap = new MapBuilder(8);
                int ordinal = platformType.ordinal();
                // Maps the platform's ordinal to a type code: 5 gives "1", 6 gives "0" and any
                // other ordinal stores a null value under "type".
                paramMap.put("type", ordinal != 5 ? ordinal != 6 ? null : "0" : "1");
                // Renames the SDK keys uid, name and iconurl to openid, nickname and avatar;
                // unionid keeps its name. A key absent from data is stored with a null value.
                paramMap.put("openid", data.get("uid"));
                paramMap.put("nickname", data.get("name"));
                paramMap.put("avatar", data.get("iconurl"));
                paramMap.put("unionid", data.get("unionid"));
                String str = App.appName;
                // inviteCode is added only for a non-null, non-empty App.appName; null or ""
                // leaves the key out.
                if (str != null && str.length() != 0) {
                    paramMap.put("inviteCode", App.appName);
                }
                Map params = paramMap.build();
                // Variant 1 of SignInTasks is the login-screen path; the other-login branch below
                // uses 2 with the same parameters.
                CoroutineLauncher.launch(loginFragment, null, new SignInTasks(loginFragment, params, null, 1), 3);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(data, "data");
                OtherLoginFragment otherLoginFragment = (OtherLoginFragment) obj;
                MapBuilder paramMap2 = new MapBuilder(8);
                int ordinal2 = platformType.ordinal();
                paramMap2.put("type", ordinal2 != 5 ? ordinal2 != 6 ? null : "0" : "1");
                paramMap2.put("openid", data.get("uid"));
                paramMap2.put("nickname", data.get("name"));
                paramMap2.put("avatar", data.get("iconurl"));
                paramMap2.put("unionid", data.get("unionid"));
                String str2 = App.appName;
                if (str2 != null && str2.length() != 0) {
                    paramMap2.put("inviteCode", App.appName);
                }
                Map params2 = paramMap2.build();
                // The same map shape as mode 0; only the fragment cast and the task variant
                // differ.
                CoroutineLauncher.launch(otherLoginFragment, null, new SignInTasks(otherLoginFragment, params2, null, 2), 3);
                return;
        }
    }

    @Override // share.auth.AuthCallback
    public final void onStart(PlatformType platformType) {
        switch (this.mode) {
        }
    }

    @Override // share.auth.AuthCallback
    public final void onCancel(PlatformType platformType, int i) {
        // Cancelling auth is ignored in both sign-in modes, leaving the screen unchanged.
        switch (this.mode) {
            case 0:
            case 1:
                return;
        }
    }

    @Override // share.auth.AuthCallback
    public final void onError(PlatformType platformType, int i, Throwable th) {
        int i2 = this.mode;
        switch (i2) {
            case 0:
                // Mode 0 only checks that the platform is non-null and otherwise ignores the
                // error.
                Intrinsics.checkNotNullParameter(platformType, "platform");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(platformType, "platform");
                // Logs only when Error is not ordered before the configured level, for example
                // when the level is Error itself or any level ordered after it.
                if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
                    // The message joins the platform name, the error code and the throwable's
                    // message, separated by spaces.
                    Log.e("FLog.Third", platformType.name() + " " + i + " " + th.getMessage(), th);
                }
                return;
        }
    }
}
