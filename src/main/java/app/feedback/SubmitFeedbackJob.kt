/*
 * Submits FeedbackFragment's form as a coroutine body in three steps: upload images, send one
 * createFeedback request, then update the UI. The uploads, run by UploadPicturesContinuation under
 * a three-permit semaphore, fill a shared array whose contents become the photo list. The loading
 * dialog held in itemTouchHelper is dismissed both after an upload failure and after the request.
 * The fragment closes only on success.
 */
package app.feedback

import android.util.Log
import app.executor.LogConfig
import app.core.LogLevel
import app.core.ToastUtil
import app.net2.DataSources
import app.report.UploadPicturesContinuation
import utils.CommonUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.FeedbackBean
import `fun`.calrovel.app.ui.setup.FeedbackFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

// Coroutine that uploads the attached images and then posts the feedback.
class SubmitFeedbackJob(
    val imgs: List<*>,
    val fragment: FeedbackFragment,
    val content: String,
    val contact: String,
    val type: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** ViewActionHandler's form: (images, fragment, contact, content, type, null). */
    constructor(imgs: List<*>, fragment: FeedbackFragment, contact: String?, content: String, type: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(imgs, fragment, content, contact ?: "", type)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Stays empty when there are no images, so the feedback is sent without photos.
        var imgUrls = emptyList<String>()
        if (!imgs.isEmpty()) {
            // One slot per image, pre-filled with empty strings; whatever the upload block leaves
            // here becomes imgUrls.
            val array = Array(imgs.size) { "" }
            // At most three uploads run at the same time
            val semaphore = Semaphore(3)
            try {
                // Runs the uploads on the IO dispatcher under a fresh SupervisorJob instead of the
                // caller's job. withContext returns only after the block ends, so the array is
                // settled before it is read.
                withContext(
                    Dispatchers.IO + SupervisorJob(),
                    UploadPicturesContinuation(
                        imgs,
                        semaphore,
                        array,
                        null,
                        1
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
                imgUrls = array.toList()
            } catch (e: Exception) {
                // On upload failure the request is never sent; the loader is hidden and the job
                // ends.
                if (LogLevel.Warn >= LogConfig.level) Log.w("FLog.Report", "Upload failed", e)
                (fragment.itemTouchHelper.value as app.dialog.LoadingDialog).dismiss()
                return
            }
        }

        // Captures the outcome as null or the thrown error, so the dialog is dismissed once before
        // branching.
        val exception = run {
            try {
                DataSources.api.createFeedback(
                    FeedbackBean(
                        content = content,
                        contactWay = contact,
                        photos = imgUrls,
                        typeId = type
                    )
                )
                null
            } catch (ce: CancellationException) {
                // Cancellation propagates, and the dialog is then left showing.
                throw ce
            } catch (e: Throwable) {
                e
            }
        }
        (fragment.itemTouchHelper.value as app.dialog.LoadingDialog).dismiss()
        // Success shows a toast and closes the fragment; a failure is only logged and the form
        // stays open.
        if (exception == null) {
            ToastUtil.showToast(fragment.getString(R.string.report_success))
            fragment.dismiss()
        } else {
            CommonUtils.logError(exception)
        }
    }
}
