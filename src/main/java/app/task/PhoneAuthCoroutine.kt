/*
 * Submits a phone verification code in one of two ways and shows the outcome through the
 * fragment's navigation. PhoneAuthCoroutine is the suspend block that is launched. It calls
 * rebindPhone when mode is 0 and loginByPhone otherwise. Both functions catch every failure as a
 * value and rethrow only CancellationException, so cancelling the coroutine still stops it.
 * Failures become an info screen, except for a login refused with bizCode 1002, which opens a
 * dialog offering to abort the account deletion.
 */
package app.task

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.UserStore
import app.net2.ApiClient
import app.net2.DataSources
import utils.CommonUtils
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.App
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.AuthBean
import `fun`.calrovel.app.ui.login.CodeInputFragment
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import org.json.JSONObject
import retrofit2.HttpException
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The country code gets a "+" prefix, so a country of "86" is sent as "+86".
 */
internal suspend fun rebindPhone(fragment: CodeInputFragment, code: String) {
    // The outcome is kept as a nullable error instead of being thrown, so exactly one of the two
    // navigation branches below runs.
    val error = try {
        DataSources.api.rebindPhone(fragment.phone, "+" + fragment.country, code, null)
        null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e
    }
    if (error == null) {
        (UserStore.USER_STORE.mmkv as MMKV).encode("step_bind_phone", false)
        fragment.findNavController().navigate(R.id.action_destCodeInput_to_main, null, null)
    }
    if (error != null) {
        // The message is cut to its first 200 characters, so a 500-character server message shows
        // only its first 200.
        val errMsg = CommonUtils.getErrorMessage(error).take(200)
        fragment.findNavController().navigate(R.id.destInfo, bundleOf("title" to "再试一次", "content" to errMsg), null)
    }
}

internal suspend fun loginByPhone(fragment: CodeInputFragment, code: String) {
    val result = try {
        Result.success(
            ApiClient.defaultApi.loginByPhone(fragment.phone, "+" + fragment.country, code, App.appName)
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    if (result.isSuccess) {
        val authBean = result.getOrNull()
        CodeInputFragment.handleAuthSuccess(fragment, authBean as AuthBean)
        return
    }
    // The `!!` cannot fail here, because the early return above leaves only a failed Result, which
    // always holds its exception.
    val error = result.exceptionOrNull()!!
    // Only an HttpException gets its error body parsed. A missing body, an unreadable body or a
    // body that is not JSON makes json null, and the text then falls back to the exception's
    // localizedMessage.
    val errMsg = (error as? HttpException)?.let { throwable ->
        val json = try { JSONObject(throwable.response()!!.errorBody()!!.string()) } catch (e: Exception) { null }
        if (json == null) return@let null
        // The raw value from opt must equal the integer 1002. Any other code, or a missing one,
        // goes on to the plain "message" path.
        if (json.opt("bizCode") == 1002) {
            // The account is scheduled for deletion: offer to abort it instead of showing an error
            val extraData = json.getJSONObject("extraData")
            val cancelToken = extraData.getString("cancelToken")
            // writeOffTime is in epoch milliseconds. It is turned into a local date in the
            // device's time zone, and only its ISO date part is shown.
            val writeOffTime = Instant.ofEpochMilli(extraData.getLong("writeOffTime"))
            val dateTime = LocalDateTime.ofInstant(writeOffTime, ZoneId.systemDefault())
            val context = fragment.requireContext()
            val builder = MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.M3Theme), 0)
            val params = builder
            params.setTitle(R.string.tip_deleting_account)
            params.setMessage(fragment.getString(R.string.tip_abort_delete_account, dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)))
            // The cancelToken from the response goes to the positive button's listener. The return
            // skips the error navigation, so the dialog is the only feedback.
            builder.setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_abort_delete_account, DialogClickListener(fragment, cancelToken, 0)).show()
            return
        }
        // An empty "message" becomes null, so the elvis below uses localizedMessage instead.
        json.optString("message").ifEmpty { null }
    } ?: error.localizedMessage!!
    // Unlike rebindPhone, the text goes in "title" and no "content" is passed, again capped at 200
    // characters.
    fragment.findNavController().navigate(R.id.destInfo, bundleOf("title" to errMsg.take(200)), null)
}

/**
 * The code screen's submit (ViewActionHandler kind 1): mode 0 binds the phone to the signed-in
 * account (rebindPhone), any other mode signs in with the phone and code (loginByPhone).
 */
class PhoneAuthCoroutine(
    private val fragment: CodeInputFragment,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val mode: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (mode == 0) rebindPhone(fragment, code) else loginByPhone(fragment, code)
    }
}
