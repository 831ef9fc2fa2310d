/*
 * Dialog-style activity that turns teenager mode on or off. It reads the "teenager_mode" integer
 * from key-value storage, picks the action label from that value and passes the same flag to the
 * switch action. On each create it writes the current year under "teenager_mode_request". Static
 * helpers serve a four-digit password dialog. bindKeypad attaches a text watcher and click
 * handlers to the four digit cells, then calls updateDigitSelection. That method highlights the
 * cell at the current input position, shows the keyboard through the controller field when one is
 * set, and runs the completion callback once four digits are entered.
 */
package fun.calrovel.app.ui.other;

import app.task.CodeDigitWatcher;
import app.task.TeenagerDigitWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.activity.ComponentActivity;
import androidx.viewbinding.ViewBindings;

import androidx.core.view.SoftwareKeyboardControllerCompat;

import com.tencent.mmkv.MMKV;

import app.report.TeenagerSwitchAction;
import app.report.TeenagerSalt;
import app.report.PasswordDialogClickListener;

import fun.calrovel.app.R;

import app.core.Storage;
import app.dialog.ClickListeners;
import app.task.TeenagerCancelCallback;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Calendar;

import app.report.FriendStep;

import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.friend.binding.DialogTeenagerPasswordBinding;

public final class TeenagerActivity extends ComponentActivity {
    /** Digits of the teenager password. */
    public static final int MAX_LENGTH = 4;

    public SoftwareKeyboardControllerCompat binding;

    /**
     * Hashes a password as an MD5 digest over the salt, then the UTF-8 bytes of the password, then
     * the salt again, and returns it as lowercase hex.
     */
    public static String hashPassword(String raw) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(TeenagerSalt.SALT);
            byte[] bytes = raw.getBytes(Charsets.UTF_8);
            digest.update(bytes);
            digest.update(TeenagerSalt.SALT);
            String hex = new BigInteger(1, digest.digest()).toString(16);
            // BigInteger drops leading zeros. If the first digest byte is 0x0a, the hex string
            // starts with "a" and is 31 characters long, and padding restores "0a..." at 32
            // characters.
            return StringsKt.padStart(hex, 32, '0');
        } catch (Throwable thrown) {
            // Any failure, including a missing digest algorithm, is rethrown unchanged without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final void updateDigitSelection(DialogTeenagerPasswordBinding binding, TeenagerActivity activity, Function0 onComplete, int inputLength) {
        // The highlighted cell is the smaller of the text length and inputLength. With two digits
        // typed, index 2 selects tvThree. At 4, no cell matches, so none is highlighted.
        int selectedIndex = Math.min(((AppCompatEditText) binding.passwordInput).length(), inputLength);
        ((AppCompatTextView) binding.tvOne).setSelected(selectedIndex == 0);
        ((AppCompatTextView) binding.tvTwo).setSelected(selectedIndex == 1);
        ((AppCompatTextView) binding.tvThree).setSelected(selectedIndex == 2);
        ((AppCompatTextView) binding.tvFour).setSelected(selectedIndex == 3);
        AppCompatEditText editText = (AppCompatEditText) binding.passwordInput;
        // Selects the single character at the index, or just places the cursor when the index
        // equals the length. For example, with length 3 and index 1 the range is 1 to 2.
        editText.setSelection(selectedIndex, Math.min(editText.length(), selectedIndex + 1));
        SoftwareKeyboardControllerCompat listener = activity.binding;
        if (listener != null) {
            listener.show();
        }
        // The callback fires only when exactly four digits have been reported.
        if (inputLength == 4) {
            onComplete.invoke();
        }
    }

    public final void bindKeypad(DialogTeenagerPasswordBinding binding, Function0 onComplete) {
        ((AppCompatEditText) binding.passwordInput).addTextChangedListener(new TeenagerDigitWatcher(1, binding, this, onComplete));
        ((AppCompatTextView) binding.tvOne).setOnClickListener(new PasswordDialogClickListener(binding, this, onComplete, 2));
        ((AppCompatTextView) binding.tvTwo).setOnClickListener(new PasswordDialogClickListener(binding, this, onComplete, 3));
        ((AppCompatTextView) binding.tvThree).setOnClickListener(new PasswordDialogClickListener(binding, this, onComplete, 0));
        ((AppCompatTextView) binding.tvFour).setOnClickListener(new PasswordDialogClickListener(binding, this, onComplete, 1));
        // The initial call with length 0 highlights the first cell. It never triggers completion.
        updateDigitSelection(binding, this, onComplete, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        View viewInflate = getLayoutInflater().inflate(R.layout.act_teenager, null, false);
        int idx = R.id.btnAction;
        AppCompatTextView btnAction = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
        if (btnAction != null) {
            idx = R.id.btnCancel;
            AppCompatTextView btnCancel = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, idx);
            if (btnCancel != null) {

                setContentView((LinearLayout) viewInflate);
                Storage storage = Storage.STORAGE;
                // A missing key decodes as -1, and only a stored 1 counts as enabled.
                boolean isEnabled = ((MMKV) storage.mmkv).decodeInt("teenager_mode", -1) == 1;
                String label;
                if (isEnabled) {
                    label = getString(R.string.teenager_mode_disabled);
                } else {
                    label = getString(R.string.teenager_mode_enabled);
                }
                btnAction.setText(label);

                // The switch action gets the flag read here, so it acts on the state shown in the
                // label.
                ClickListeners.setClickListenerWithDefaults(btnAction, "teenager", new TeenagerSwitchAction(this, isEnabled), 2);
                ClickListeners.setClickListenerWithDefaults(btnCancel, "teenager", new TeenagerCancelCallback(9, this), 2);
                // Field 1 is Calendar.YEAR, so the stored value is the current four-digit year.
                int year = Calendar.getInstance().get(1);
                ((MMKV) storage.mmkv).encode("teenager_mode_request", year);
                return;
            }
        }
        // Reached when either button is missing. idx still holds the id of the failed lookup, so
        // the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(idx)));
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
