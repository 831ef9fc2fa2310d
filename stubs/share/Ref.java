package share;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

/**
 * Stands in for the QQ open SDK's pending image share (the handler state of QzoneShare's
 * multi-image share; not served): the launcher, the listener, the share parameters and the
 * activity; a failure reaches the listener as an error with the code.
 */
public class Ref {
    public Object launcher;
    public Object listener;
    public Object params;
    public Object activity;

    public void onFailure(int code, String message) {
        if (listener instanceof Callback2) {
            ((Callback2) listener).onError(new ErrorInfo(code, message == null ? "share image failed" : message, null));
        }
    }
}
