/*
 * Sends a phone verification-code request as a suspend lambda over a CoroutineScope, picking the
 * work by an integer kind. The call's outcome is wrapped in a Result. Success stores the send time
 * in MMKV and in the fragment's lastSentTime, then navigates to code input. Failure navigates to
 * an info screen showing the error text, and both paths clear captchaTicket.
 */
package app.task

import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.PhoneInputFragment
import app.core.Storage
import com.tencent.mmkv.MMKV
import app.core.ToastUtil
import kotlin.coroutines.Continuation
import app.net2.ApiClient
import utils.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class MultiTaskCoroutine private constructor(private val kind: Int, private val args: Array<Any?>) : suspend (CoroutineScope) -> Unit {
    /** Sends the SMS code (kind 0): PhoneInputFragment.requestCode with the passed captcha's id. */
    constructor(phone: String, countryCode: String, ticket: String, fragment: PhoneInputFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(0, arrayOf(phone, countryCode, ticket, fragment))

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The args slots 0 to 3 hold phone, country code, ticket and fragment, as packed by
            // the secondary constructor; any kind other than 0 does nothing.
            0 -> (args[3] as PhoneInputFragment).loginByPhone(args[0] as String, args[1] as String, args[2] as String)
        }
    }

    /** 手机号登录发送验证码 */
    private suspend fun PhoneInputFragment.loginByPhone(
        phone: String,
        areaCode: String,
        captchaId: String
    ) {
        // Uptime is read before the request, so the stored value marks when sending began and is
        // comparable only with uptime from the same boot.
        val sendTime = SystemClock.uptimeMillis()
        val result = try {
            ApiClient.api.sendPhoneCode(phone, areaCode, captchaId)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from becoming a failure result that would
            // navigate to the error screen.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess {
            captchaTicket = ""
            (Storage.STORAGE.mmkv as MMKV).encode("last_sent", sendTime)
            lastSentTime.value = sendTime
            ToastUtil.showToast("发送成功")
            findNavController().navigate(
                R.id.action_destPhoneInput_to_destCodeInput,
                bundleOf("phone" to phone, "country" to country, "action" to action),
                null
            )
        }
        result.onFailure { e ->
            captchaTicket = ""
            // The error text is capped at 200 characters before it becomes the title argument.
            val title = CommonUtils.getErrorMessage(e).take(200)
            findNavController().navigate(
                R.id.destInfo, bundleOf("title" to title), null
            )
        }
    }
}
