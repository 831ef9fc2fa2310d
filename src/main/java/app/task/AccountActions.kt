package app.task

import `fun`.calrovel.app.ui.setup.AccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net2.DataSources
import java.util.concurrent.CancellationException
import utils.CommonUtils

/**
 * The account-screen function of the merged ActionTask.kt, split into a file of its own:
 * setGenderType, which unbinds a social account (AccountSteps) and refreshes AccountFragment.
 */
suspend fun CoroutineScope.setGenderType(gender: Int, fragment: AccountFragment): Result<Unit> {
    val result = try {
        DataSources.api.unbindSocialAccount(mapOf("type" to gender))
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.exceptionOrNull()?.let {
        val msg = CommonUtils.getErrorMessage(it)
        // The error is shown on the main thread in a child coroutine, and this function does not
        // wait for it.
        launch(Dispatchers.Main) { fragment.showError(msg) }
    }
    if (result.isSuccess) {
        fragment.getViewModel().refresh()
    }
    return result
}
