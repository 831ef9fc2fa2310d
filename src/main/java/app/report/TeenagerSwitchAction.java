/*
 * Click action that switches teenager mode according to the isSetup flag and the teenager_password
 * stored in MMKV. Turning the mode on with no password opens a dialog to set one; with a password,
 * it writes teenager_mode 1, shows a toast and finishes. Turning it off with a password opens a
 * dialog that asks for it; without one, it writes teenager_mode 0 and finishes. Each dialog puts a
 * keyboard controller on the activity, which TeenagerDismissListener hides and clears when the
 * dialog closes.
 */
package app.report;

import android.view.View;

import app.flow.ActionLambda;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.DialogTeenagerPasswordBinding;

import app.dialog.ClickListeners;

import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import app.core.Storage;
import app.core.ToastUtil;


import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.TeenagerActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** Teenager-mode toggle: sets or asks for the teenager password before switching the mode. */
public final class TeenagerSwitchAction implements Function1 {

    public final TeenagerActivity activity;

    /** True to turn teenager mode off, false to turn it on. */
    public final boolean isSetup;

    public TeenagerSwitchAction(TeenagerActivity activity, boolean isSetup) {
        this.activity = activity;
        this.isSetup = isSetup;
    }

    @Override
    public final Object invoke(Object view) {
        int maxLength = TeenagerActivity.MAX_LENGTH;
        Intrinsics.checkNotNullParameter((View) view, "it");
        MMKV mmkv = (MMKV) Storage.STORAGE.mmkv;
        // A null or empty result counts as no password set, in both branches below.
        String password = mmkv.decodeString("teenager_password");
        boolean isEmpty;
        if (!this.isSetup) {
            isEmpty = password == null || password.length() == 0;
            TeenagerActivity host;
            if (isEmpty) {
                // No password yet: ask the user to set one
                host = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 0);
                DialogTeenagerPasswordBinding dialogBinding = DialogTeenagerPasswordBinding.inflate(this.activity.getLayoutInflater());
                ((AppCompatTextView) dialogBinding.tvTitle).setText(host.getString(R.string.hint_teenager_password_set));
                builder.setView(dialogBinding.root);
                AlertDialog dialog = builder.create();
                // The cancel button gets a DialogDismissAction of kind 0, which dismisses this
                // dialog. The dialog must be created first so the action can hold it.
                ClickListeners.setClickListenerWithDefaults((AppCompatButton) dialogBinding.cancelButton, null, new DialogDismissAction(dialog, 0), 3);
                // Set before show so that the dismiss listener installed below finds a controller
                // to hide and clear.
                host.binding = new SoftwareKeyboardControllerCompat((AppCompatEditText) dialogBinding.passwordInput);
                dialog.setOnDismissListener(new TeenagerDismissListener(0, host));
                dialog.show();
                // The keypad is bound after show, with an ActionLambda that holds the binding,
                // host and dialog.
                host.bindKeypad(dialogBinding, new ActionLambda(1, dialogBinding, host, dialog));
            } else {
                // A password already exists, so the mode is turned on directly, with no prompt.
                mmkv.encode("teenager_mode", 1);
                ToastUtil.showToast("已开启青少年模式");
                this.activity.finish();
            }
        } else {
            isEmpty = password == null || password.length() == 0;
            TeenagerActivity host;
            if (!isEmpty) {
                // Password set: ask for it before turning the mode off
                host = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, 0);
                DialogTeenagerPasswordBinding dialogBinding = DialogTeenagerPasswordBinding.inflate(this.activity.getLayoutInflater());
                ((AppCompatTextView) dialogBinding.tvTitle).setText(host.getString(R.string.hint_teenager_password));
                builder.setView(dialogBinding.root);
                AlertDialog dialog = builder.create();
                ClickListeners.setClickListenerWithDefaults((AppCompatButton) dialogBinding.cancelButton, null, new DialogDismissAction(dialog, 1), 3);
                host.binding = new SoftwareKeyboardControllerCompat((AppCompatEditText) dialogBinding.passwordInput);
                dialog.setOnDismissListener(new TeenagerDismissListener(1, host));
                dialog.show();
                // FriendStep receives the binding, the stored password, the host and the dialog.
                host.bindKeypad(dialogBinding, new FriendStep(dialogBinding, password, host, dialog, 0));
            } else {
                // With no password there is nothing to ask for, so the mode is turned off at once,
                // without a toast.
                mmkv.encode("teenager_mode", 0);
                this.activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
