/*
 * Dispatches the account screen's clicks by kind. Logout and account deletion each open a
 * confirmation dialog and register the matching result listener. The two platform rows either bind
 * the platform or ask to unbind it, depending on the current profile. Every branch does nothing
 * unless the fragment's bindState holds AccountAction.None, and every branch returns Unit.
 */
package app.feedback;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.dialog.CipherState;
import ni.PlatformType;

import fun.calrovel.app.R;
import fun.calrovel.app.bean.ProfileBean;
import fun.calrovel.app.ui.setup.AccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public final class AccountClickListener implements Function1 {
    // Selects which click handler this instance runs.
    public final int kind;
    public final AccountFragment fragment;

    public AccountClickListener(AccountFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                AccountFragment fragment = this.fragment;
                // Clicks are ignored while bindState holds any value other than
                // AccountAction.None.
                if (fragment.bindState.getValue() == AccountAction.None) {
                    NavController navController = FragmentKt.findNavController(fragment);
                    String title = fragment.getString(R.string.kind_tips);
                    String message = fragment.getString(R.string.a_u_sure_logout);
                    String confirm = fragment.getString(R.string.sure);
                    // The request key "logout" passed to the dialog is the same key the result
                    // listener below is registered under, and AccountConfirmListener checks it
                    // again.
                    CipherState.showConfirmDialog(navController, title, message, confirm,
                            fragment.getString(R.string.cancel), "logout", null, 192);
                    // Registering under a key replaces any listener already set for it, so
                    // repeated clicks do not stack listeners; kind 0 makes the listener treat the
                    // result as a logout answer.
                    androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment, "logout",
                            new AccountConfirmListener(fragment, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AccountFragment fragment = this.fragment;
                if (fragment.bindState.getValue() == AccountAction.None) {
                    NavController navController = FragmentKt.findNavController(fragment);
                    String title = fragment.getString(R.string.action_delete_account);
                    String message = fragment.getString(R.string.a_u_sure_delete_account);
                    String confirm = fragment.getString(R.string.sure);
                    CipherState.showConfirmDialog(navController, title, message, confirm,
                            fragment.getString(R.string.cancel), "DeleteAccount", null, 192);
                    // Kind 1 makes the listener act only on a positive "DeleteAccount" result.
                    androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment, "DeleteAccount",
                            new AccountConfirmListener(fragment, 1));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AccountFragment fragment = this.fragment;
                if (fragment.bindState.getValue() == AccountAction.None) {
                    // Reads the profile currently held by the view model's state flow; a bound
                    // account asks for unbinding with platform 0, an unbound one starts binding
                    // with WEIXIN.
                    if (((ProfileBean) fragment.getViewModel().flowHolder.getValue()).hasBindWechat) {
                        fragment.confirmUnbind(0);
                    } else {
                        fragment.bind(PlatformType.WEIXIN);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                AccountFragment fragment = this.fragment;
                if (fragment.bindState.getValue() == AccountAction.None) {
                    // Same choice for QQ, with platform 1 passed to confirmUnbind.
                    if (((ProfileBean) fragment.getViewModel().flowHolder.getValue()).hasBindQQ) {
                        fragment.confirmUnbind(1);
                    } else {
                        fragment.bind(PlatformType.QQ);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
