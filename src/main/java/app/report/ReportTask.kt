/*
 * Sends a report in two steps. First, if any pictures were picked, they are uploaded on
 * Dispatchers.IO into a path array with one slot per picture. Second, a ReportBean built from the
 * fragment's objectId and objectType goes to saveReport. If the upload fails, the block logs the
 * error, closes the dialog and returns, so no report is saved. If the save fails, the error is
 * logged and the sheet stays open. Both steps rethrow CancellationException, so cancelling the
 * coroutine stops it rather than counting as a failure. The loading dialog is read from
 * fragment.viewModel.value, so it must be stored there before this runs.
 */
package app.report

import android.util.Log
import app.core.LogLevel
import app.core.ToastUtil
import app.dialog.LoadingDialog
import app.executor.LogConfig
import app.net2.DataSources
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.ReportBean
import `fun`.calrovel.app.ui.other.ReportFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import utils.CommonUtils

/**
 * The report sheet's submit (ViewActionHandler kind 16): uploads the picked pictures (at most three
 * at a time), then saves the report on the object the sheet was opened for, with the chosen type.
 * The loading dialog is closed either way; the sheet closes only on success.
 */
class ReportTask(
    private val images: List<*>,
    private val fragment: ReportFragment,
    private val content: String,
    private val type: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var photos = emptyList<String>()
        if (images.isNotEmpty()) {
            // The array and a Semaphore(3) are handed to UploadPicturesContinuation together with
            // the images. After it returns, the array's slots, in picture order, become the photo
            // list.
            val paths = arrayOfNulls<String>(images.size)
            try {
                @Suppress("UNCHECKED_CAST")
                withContext(
                    Dispatchers.IO + SupervisorJob(),
                    UploadPicturesContinuation(images, Semaphore(3), paths, null, 0) as suspend CoroutineScope.() -> Unit
                )
                // A slot still null becomes "", so the list keeps one entry per picture. For
                // example, three pictures with the second slot empty give url1, "", url3.
                photos = paths.map { it.orEmpty() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The warning is written only when LogConfig.level does not come after Warn in
                // LogLevel's order.
                if (LogLevel.Warn >= LogConfig.level) Log.w("FLog.Report", "Upload failed", e)
                (fragment.viewModel.value as LoadingDialog).dismiss()
                CommonUtils.logError(e)
                return
            }
        }
        // The error is kept as a value instead of being thrown, so the dialog is dismissed once on
        // both outcomes before the branch.
        val error = try {
            DataSources.api.saveReport(
                ReportBean(
                    accuseId = fragment.objectId,
                    accuseType = fragment.objectType,
                    content = content,
                    photos = photos,
                    type = type
                )
            )
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e
        }
        (fragment.viewModel.value as LoadingDialog).dismiss()
        // Only success shows a toast and closes the sheet; a failed save is only logged.
        if (error == null) {
            ToastUtil.showToast(fragment.getString(R.string.report_success))
            fragment.dismiss()
        } else {
            CommonUtils.logError(error)
        }
    }
}
