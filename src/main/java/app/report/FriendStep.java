package app.report;

import android.text.Editable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.core.ToastUtil;
import app.friend.binding.DialogTeenagerPasswordBinding;

import fun.calrovel.app.ui.other.TeenagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Completion of the password keypad when teenager mode is switched off (TeenagerSwitchAction,
 * kind 0): the four entered digits must hash to the stored password; then the mode goes off, the
 * dialog closes and the activity finishes. A wrong password is cleared for another try.
 */
public final class FriendStep implements Function0 {
    public final DialogTeenagerPasswordBinding binding;
    public final String storedHash;
    public final TeenagerActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public FriendStep(DialogTeenagerPasswordBinding binding, String storedHash, TeenagerActivity activity, AlertDialog dialog, int kind) {
        this.binding = binding;
        this.storedHash = storedHash;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppCompatEditText input = (AppCompatEditText) this.binding.passwordInput;
        Editable text = input.getText();
        String entered = text != null ? text.toString() : "";
        if (entered.length() == TeenagerActivity.MAX_LENGTH && TeenagerActivity.hashPassword(entered).equals(this.storedHash)) {
            ((MMKV) Storage.STORAGE.mmkv).encode("teenager_mode", 0);
            ToastUtil.showToast("已关闭青少年模式");
            this.dialog.dismiss();
            this.activity.finish();
        } else {
            ToastUtil.showToast("密码错误");
            input.setText("");
        }
        return Unit.INSTANCE;
    }
}
