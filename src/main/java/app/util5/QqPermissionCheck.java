package app.util5;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;
import app.auth2.AuthSession;
import logging.Logger2;
import platform.DeviceInfoStore;
import android.text.TextUtils;

/**
 * The QQ SDK's privacy-consent check of the merged MapApiRequest, split into a class of its own: it
 * reports error -6 (user has not agreed) while the QQ session is not initialized or no device info is
 * stored. It is a copy of QQ open SDK code; nothing in the app calls it.
 */
public final class QqPermissionCheck {

    public static boolean isPermissionDenied(String context, Callback2 outer) {
        // Returns true whether or not a listener is given; the -6 error reaches the listener only
        // when it is non-null. The first argument is only passed to Logger2.info.
        if (!AuthSession.initialized || TextUtils.isEmpty((String) DeviceInfoStore.instance.value)) {
            Logger2.info(context, "permission not granted");
            if (outer == null) {
                return true;
            }
            outer.onError(new ErrorInfo(-6, "\u7528\u6237\u672a\u6388\u6743\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528QQ\u767b\u5f55\u53ca\u5206\u4eab\u7b49\u529f\u80fd", "\u7528\u6237\u672a\u6388\u6743\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528QQ\u767b\u5f55\u53ca\u5206\u4eab\u7b49\u529f\u80fd"));
            return true;
        }
        return false;
    }
}
