package app.feedback

import app.net2.AppApi

/**
 * BackgroundTimeoutTask names the network switches as arguments of updatePrivacyConf; a Java
 * interface method takes no named arguments, so they go through this form to updateNetworkConf.
 */
internal suspend fun AppApi.updatePrivacyConf(
    wifiAlert: Int? = null,
    autoConnect: Int? = null,
    autoRecover: Int? = null
) {
    updateNetworkConf(wifiAlert, autoConnect, autoRecover)
}
