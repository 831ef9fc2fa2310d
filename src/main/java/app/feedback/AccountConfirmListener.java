/*
 * Receives a confirmation dialog's fragment result and, when the user confirmed, launches the
 * logout or account-deletion coroutine for the fragment.
 */
package app.feedback;

import android.os.Bundle;

import app.work.CoroutineLauncher;

import fun.calrovel.app.ui.setup.AccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountConfirmListener implements Function2 {
    // 0 confirms logout, any other value confirms account deletion.
    public final int kind;
    public final AccountFragment fragment;

    public AccountConfirmListener(AccountFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        String key = (String) p0;
        Bundle data = (Bundle) p1;
        switch (kind) {
            case 0:
                // Both the key and a true "info_result" entry are required; a bundle without that
                // entry reads as false, so nothing runs.
                if (key.equals("logout") && data.getBoolean("info_result")) {
                    AccountFragment fragment = this.fragment;
                    // AccountActionCoroutine kind 0 is used for logout and kind 1 for deletion,
                    // matching this listener's own kind.
                    CoroutineLauncher.launch(fragment, null, new AccountActionCoroutine(0, fragment, null), 3);
                }
                return Unit.INSTANCE;
            default:
                if (key.equals("DeleteAccount") && data.getBoolean("info_result")) {
                    AccountFragment fragment = this.fragment;
                    CoroutineLauncher.launch(fragment, null, new AccountActionCoroutine(1, fragment, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
