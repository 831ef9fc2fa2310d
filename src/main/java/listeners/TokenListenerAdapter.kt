package listeners

import android.content.Context
import android.content.Intent
import android.util.Log
import app.core.LogLevel
import app.executor.LogConfig
import app.net2.ApiClient
import app.net3.LoginFailed
import app.net3.PhoneAuthManager
import app.core.ToastUtil
import base.AppContextProvider
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import `fun`.calrovel.app.App
import `fun`.calrovel.app.bean.AuthBean
import `fun`.calrovel.app.ui.login.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import utils.CommonUtils

/**
 * The listener of the carrier login page (kind 9, target the helper that shows it), set by
 * PhoneAuthManager.showLoginPage:
 * - "600001": the page is up; nothing to do until the user acts.
 * - "600000": the user pressed the one-key button; the token goes to the server
 *   (api/auth/one-key-login with the pending invite code), and the session it returns is kept by
 *   PhoneAuthManager.onLoginSucceeded, which also closes the page.
 * - "700001": the user chose another way: LoginActivity opens over the page; its sheet publishes
 *   its own result to PhoneAuthManager.state.
 * - anything else (page left, no number, timeout): LoginFailed, and the page and helper go.
 */
class TokenListenerAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : TokenResultListener {

    override fun onTokenSuccess(result: String) {
        val ret = TokenRet.fromJson(result) ?: return
        when (ret.code) {
            CODE_SUCCESS -> loginByOneKey(ret.token)
            else -> log(result)
        }
    }

    override fun onTokenFailed(result: String) {
        log(result)
        val ret = TokenRet.fromJson(result)
        if (ret?.code == CODE_SWITCH) {
            openOtherWays()
            return
        }
        loginState.value = LoginFailed.INSTANCE
        PhoneAuthManager.release()
    }

    private fun loginByOneKey(token: String?) {
        scope.launch {
            val bean = try {
                ApiClient.api.loginByOneKey(token.orEmpty(), App.appName) as AuthBean
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // The server refused the token: the reason is shown and the login screen follows.
                if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) Log.w("FLog.PhoneAuth", "one-key login", e)
                ToastUtil.showToast(CommonUtils.getErrorMessage(e).take(200))
                loginState.value = LoginFailed.INSTANCE
                PhoneAuthManager.release()
                return@launch
            }
            PhoneAuthManager.onLoginSucceeded(bean)
        }
    }

    private fun openOtherWays() {
        val context: Context = AppContextProvider.getCurrentActivity() ?: AppContextProvider.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun log(result: String) {
        if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
            Log.i("FLog.PhoneAuth", result)
        }
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        val loginState get() = PhoneAuthManager.state as MutableStateFlow<Any?>

        const val CODE_SUCCESS = "600000"
        const val CODE_SWITCH = "700001"

        /** The login request outlives the page and the screen that opened it. */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
