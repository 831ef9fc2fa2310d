package app.report;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

import app.core.Storage;
import app.core.ToastUtil;

import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.other.TeenagerActivity;
import fun.calrovel.app.ui.publish.PublishFragment;

import androidx.navigation.NavController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Dismiss listener: kinds 0 and 1 release the teenager activity's password input helper; other kinds
 * finish a publish by showing a toast, flagging the first moment share once, and popping back to the main destination.
 */
public final class TeenagerDismissListener implements DialogInterface.OnDismissListener {

    /** Selects which body [onDismiss] runs. */
    public final int kind;
    /** The {@link TeenagerActivity} or {@link PublishFragment} this listener acts on. */
    public final Object owner;

    public TeenagerDismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kinds 0 and 1 behave identically.
     */
    @Override public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                TeenagerActivity activity = (TeenagerActivity) owner;
                SoftwareKeyboardControllerCompat binding = activity.binding;
                // The field is cleared after disposal, so a second dismiss finds null and disposes
                // nothing.
                if (binding != null) {
                    binding.hide();
                }
                activity.binding = null;
                return;
            }

            case 1: {
                TeenagerActivity activity = (TeenagerActivity) owner;
                SoftwareKeyboardControllerCompat binding = activity.binding;
                if (binding != null) {
                    binding.hide();
                }
                activity.binding = null;
                return;
            }

            // The default kind (a publish's end) is in PublishDoneListener.
            default:
                return;
        }
    }
}
