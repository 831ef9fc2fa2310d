package qg;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

/**
 * Stands in for the QQ open SDK's AuthDialog listener (not served): hands the web login's result to
 * the caller's listener once.
 */
public class DialogListener implements Callback2 {
    public final Object dialog;
    public final String url;
    public Callback2 listener;

    public DialogListener(Object dialog, String url, Callback2 listener) {
        this.dialog = dialog;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onComplete(Object response) {
        Callback2 l = listener;
        listener = null;
        if (l != null) {
            l.onComplete(response);
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        Callback2 l = listener;
        listener = null;
        if (l != null) {
            l.onError(error);
        }
    }

    @Override
    public void onCancel() {
        Callback2 l = listener;
        listener = null;
        if (l != null) {
            l.onCancel();
        }
    }
}
