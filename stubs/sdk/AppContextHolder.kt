// Stands in for the QQ open SDK's client-info holder (the QQ SDK is not served): the line
// logging.Logger2 writes once as the header of its log ("openSDK_LOG").
package sdk

import android.os.Build

object AppContextHolder {
    @JvmStatic
    fun getClientInfo(): String =
        "model:" + Build.MODEL + " brand:" + Build.BRAND + " os:" + Build.VERSION.RELEASE + " api:" + Build.VERSION.SDK_INT
}
