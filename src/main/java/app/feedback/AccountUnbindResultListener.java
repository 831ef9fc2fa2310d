/*
 * Acts on an "unbind" dialog result: when the bundle's "info_result" is true it launches
 * UnbindCoroutine for the stored platform. Any other key, or a false or absent flag, is ignored,
 * and Unit is returned.
 */
package app.feedback;

import android.os.Bundle;

import app.work.CoroutineLauncher;

import fun.calrovel.app.ui.setup.AccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountUnbindResultListener implements Function2 {
    public final AccountFragment fragment;
    public final int platform;

    public AccountUnbindResultListener(AccountFragment fragment, int platform) {
        this.fragment = fragment;
        this.platform = platform;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        String key = (String) p0;
        Bundle data = (Bundle) p1;
        if (key.equals("unbind") && data.getBoolean("info_result")) {
            int platform = this.platform;
            AccountFragment fragment = this.fragment;
            // platform is forwarded unchanged to UnbindCoroutine.
            CoroutineLauncher.launch(fragment, null, new UnbindCoroutine(platform, fragment, null), 3);
        }
        return Unit.INSTANCE;
    }
}
