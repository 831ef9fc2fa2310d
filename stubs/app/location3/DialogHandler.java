package app.location3;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the QQ open SDK's AuthDialog handler (not served; the tree names it
 * app.location3.DialogHandler): a main-looper handler tied to the dialog and its listener.
 */
public class DialogHandler extends Handler {
    public final Object dialog;
    public final Object listener;

    public DialogHandler(Object dialog, Object listener, Looper looper) {
        super(looper);
        this.dialog = dialog;
        this.listener = listener;
    }
}
