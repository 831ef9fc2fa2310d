package app.auth2;

/**
 * Stands in for the QQ open SDK's com.tencent.tauth.IUiListener (the QQ SDK is not served): the
 * listener a QQ login/share result is delivered to.
 */
public interface Callback2 {
    void onComplete(Object response);

    void onError(ErrorInfo error);

    void onCancel();
}
