package app.coroutine

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.net2.ApiClient
import app.task.SuspendActionLambda
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.AuthBean
import `fun`.calrovel.app.ui.login.CodeInputFragment
import `fun`.calrovel.app.ui.login.LoginActivity
import `fun`.calrovel.app.ui.login.LoginFragment
import `fun`.calrovel.app.ui.login.OtherLoginFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import utils.CommonUtils

/**
 * The "abort deletion" button of the dialog a sign-in shows for an account whose deletion is
 * pending (bizCode 1002): the deletion is cancelled with the token the refused sign-in carried
 * (api/user/apply/writeOff/cancel), which signs the account in; the screen that asked then goes on
 * as after its own sign-in. A refusal shows its reason on the info dialog.
 */
suspend fun abortAccountDeletion(cancelToken: String, dialog: DialogInterface, fragment: Fragment) {
    val bean = try {
        ApiClient.api.cancelAccountDeletion(cancelToken) as AuthBean
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        val title = CommonUtils.getErrorMessage(t).take(200)
        fragment.findNavController().navigate(R.id.destInfo, bundleOf("title" to title), null)
        return
    }
    dialog.dismiss()
    when (fragment) {
        is CodeInputFragment -> CodeInputFragment.handleAuthSuccess(fragment, bean)
        is LoginFragment -> LoginFragment.handleAuthSuccess(fragment, bean)
        is OtherLoginFragment -> OtherLoginFragment.handleAuthSuccess(fragment, bean)
    }
}

/**
 * LoginActivity's watch over its back stack: every entry that becomes current goes to
 * SuspendActionLambda kind 0, which closes the activity once the sheet is gone and only its empty
 * start page is left.
 */
suspend fun watchLoginBackStack(scope: CoroutineScope, navHost: NavHostFragment, activity: LoginActivity) {
    @Suppress("UNCHECKED_CAST")
    val action = SuspendActionLambda(scope, activity, null, 0) as suspend (Any?) -> Unit
    navHost.navController.currentBackStackEntryFlow.collectLatest(action)
}
