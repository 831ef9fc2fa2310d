package app.auth2;

/**
 * Stands in for the QQ open SDK's com.tencent.tauth.UiError (the QQ SDK is not served): the error a
 * QQ login/share listener receives (code, message, detail).
 */
public class ErrorInfo {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public ErrorInfo(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}
