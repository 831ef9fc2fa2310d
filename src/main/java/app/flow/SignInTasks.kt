package app.flow

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import app.net2.ApiClient

import app.friend.binding.RegisterBinding

import dialog.showInfoDialog

import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.AuthBean
import `fun`.calrovel.app.ui.login.LoginFragment
import `fun`.calrovel.app.ui.login.OtherLoginFragment
import `fun`.calrovel.app.ui.login.RegisterFragment

import app.task.DialogClickListener
import app.task.EnableSuspendLambda

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.collectLatest

import org.json.JSONObject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.HttpException

/**
 * The sign-in kinds of this package's merged coroutine task, split into a class of their own:
 * 1 - LoginFragment's third-party sign-in (capturedValue the fragment, target the request map),
 * 2 - the same for OtherLoginFragment (ThirdPartyLoginListener modes 0 and 1 launch these two),
 * 3 - RegisterFragment's agreement state collected into its binding (capturedValue the fragment,
 *     target the binding).
 * The expected types of capturedValue and target depend on kind, and a mismatch fails with
 * ClassCastException at the cast. The other kinds stay in the merged task.
 */
class SignInTasks(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** These kinds ignore the argument and keep no state, so a run needs no fresh instance. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            1 -> {
                val fragment = capturedValue as LoginFragment
                // CancellationException is rethrown so cancellation is not shown as a login error;
                // every other throwable becomes a failure.
                val result: Result<AuthBean> = try {
                    Result.success(ApiClient.api.loginByThirdParty(target as Map<String, String>) as AuthBean)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                result.onSuccess { LoginFragment.handleAuthSuccess(fragment, it) }
                val error = result.exceptionOrNull()
                if (error != null) {
                    var message: String? = null
                    // Only ln.n_2 errors have their body parsed. Any failure in the !! chain or in
                    // parsing leaves json null, and the localized message is used instead.
                    if (error is HttpException) {
                        var json: JSONObject? = null
                        try {
                            json = JSONObject(error.response()!!.errorBody()!!.string())
                        } catch (e: Exception) {
                            // error body is missing or not JSON
                        }
                        if (json != null) {
                            // account is scheduled for deletion: offer to abort it
                            if (json.opt("bizCode") == 1002) {
                                // These getters throw JSONException if a field is missing. They
                                // are outside the try, so the exception escapes this coroutine.
                                val extraData = json.getJSONObject("extraData")
                                val cancelToken = extraData.getString("cancelToken")
                                // writeOffTime is in epoch milliseconds and is shown as a
                                // yyyy-MM-dd date in the device time zone.
                                val instant = Instant.ofEpochMilli(extraData.getLong("writeOffTime"))
                                val time = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                                val builder = MaterialAlertDialogBuilder(ContextThemeWrapper(fragment.requireContext(), R.style.M3Theme), 0)
                                val params = builder
                                params.setTitle(R.string.tip_deleting_account)
                                params.setMessage(fragment.getString(
                                    R.string.tip_abort_delete_account,
                                    time.format(DateTimeFormatter.ISO_LOCAL_DATE)
                                ))
                                builder.setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_abort_delete_account, DialogClickListener(fragment, cancelToken, 1)).show()
                                // Returns early so only the abort dialog is shown, not the generic
                                // info dialog.
                                return Unit
                            }
                            // optString returns an empty string, not null, when "message" is
                            // absent. An empty message is turned into null so localizedMessage
                            // is used below instead.
                            message = json.optString("message").ifEmpty { null }
                        }
                    }
                    if (message == null) {
                        message = error.localizedMessage
                    }
                    // message!! throws if the error has no localized message. The text is capped
                    // at 200 characters.
                    showInfoDialog(fragment.findNavController(), message!!.take(200))
                }
                return Unit
            }
            2 -> {
                val fragment = capturedValue as OtherLoginFragment
                val result: Result<AuthBean> = try {
                    Result.success(ApiClient.api.loginByThirdParty(target as Map<String, String>) as AuthBean)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                result.onSuccess { OtherLoginFragment.handleAuthSuccess(fragment, it) }
                val error = result.exceptionOrNull()
                if (error != null) {
                    var message: String? = null
                    if (error is HttpException) {
                        var json: JSONObject? = null
                        try {
                            json = JSONObject(error.response()!!.errorBody()!!.string())
                        } catch (e: Exception) {
                            // error body is missing or not JSON
                        }
                        if (json != null) {
                            // account is scheduled for deletion: offer to abort it
                            if (json.opt("bizCode") == 1002) {
                                val extraData = json.getJSONObject("extraData")
                                val cancelToken = extraData.getString("cancelToken")
                                val instant = Instant.ofEpochMilli(extraData.getLong("writeOffTime"))
                                val time = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                                val builder = MaterialAlertDialogBuilder(ContextThemeWrapper(fragment.requireContext(), R.style.M3Theme), 0)
                                val params = builder
                                params.setTitle(R.string.tip_deleting_account)
                                params.setMessage(fragment.getString(
                                    R.string.tip_abort_delete_account,
                                    time.format(DateTimeFormatter.ISO_LOCAL_DATE)
                                ))
                                builder.setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_abort_delete_account, DialogClickListener(fragment, cancelToken, 2)).show()
                                return Unit
                            }
                            message = json.optString("message").ifEmpty { null }
                        }
                    }
                    if (message == null) {
                        message = error.localizedMessage
                    }
                    val title = message!!.take(200)
                    fragment.findNavController().navigate(R.id.destInfo, bundleOf("title" to title), null)
                }
                return Unit
            }
            3 -> {
                (capturedValue as RegisterFragment).agreed.collectLatest(EnableSuspendLambda(target as RegisterBinding, null, 0) as suspend (Boolean) -> Unit)
                return Unit
            }
            else -> throw IllegalStateException("SignInTasks kind $kind is not written yet")
        }
    }
}
