package app.task;

import androidx.fragment.app.Fragment;

import app.feedback.AccountAction;
import app.feedback.MultiSuspendLambda;

import fun.calrovel.app.ui.setup.AccountFragment;

import app.work.CoroutineLauncher;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function2;

import ni.PlatformType;

import kotlin.jvm.internal.Intrinsics;

import share.auth.AuthCallback;

import java.util.Map;

/**
 * The account-screen mode of the merged ThirdPartyLoginListener, split into a class of its own:
 * AccountFragment binding a third-party account (the fragment passes mode 2). The platform's
 * answer goes to the account screen's bind step; a cancel or an error puts its bind state back
 * from Bind to None. The sign-in modes (LoginFragment, OtherLoginFragment) stay in
 * ThirdPartyLoginListener.
 */
public final class AccountAuthListener implements AuthCallback {
    public final int mode;
    public final Fragment fragment;

    public AccountAuthListener(int i, Fragment fragment) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // share.auth.AuthCallback
    public final void onComplete(PlatformType platformType, int i, Map data) {
        int i2 = this.mode;
        Fragment obj = this.fragment;
        switch (i2) {
            default:
                Intrinsics.checkNotNullParameter(data, "data");
                AccountFragment accountFragment = (AccountFragment) obj;
                MapBuilder paramMap3 = new MapBuilder(8);
                int ordinal3 = platformType.ordinal();
                paramMap3.put("type", ordinal3 != 5 ? ordinal3 != 6 ? null : "0" : "1");
                paramMap3.put("openid", data.get("uid"));
                paramMap3.put("nickname", data.get("name"));
                paramMap3.put("avatar", data.get("iconurl"));
                paramMap3.put("unionid", data.get("unionid"));
                // The account mode never sends an invite code.
                Map params3 = paramMap3.build();
                CoroutineLauncher.launch(accountFragment, null, (Function2) new MultiSuspendLambda(accountFragment, params3, null, 0), 3);
                return;
        }
    }

    @Override // share.auth.AuthCallback
    public final void onStart(PlatformType platformType) {
        // Starting auth triggers nothing.
    }

    @Override // share.auth.AuthCallback
    public final void onCancel(PlatformType platformType, int i) {
        switch (this.mode) {
            default:
                ((AccountFragment) this.fragment).bindState.compareAndSet(AccountAction.Bind, AccountAction.None);
                return;
        }
    }

    @Override // share.auth.AuthCallback
    public final void onError(PlatformType platformType, int i, Throwable th) {
        int i2 = this.mode;
        switch (i2) {
            default:
                Intrinsics.checkNotNullParameter(platformType, "platform");
                ((AccountFragment) this.fragment).bindState.compareAndSet(AccountAction.Bind, AccountAction.None);
                return;
        }
    }
}
