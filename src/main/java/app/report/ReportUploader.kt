package app.report

import android.net.Uri
import app.net3.AccountService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Uploads one picture of a report (mode 0, prefix "report/") or of a feedback (mode 1,
 * "feedback/") while holding a permit of the shared semaphore (at most three at a time), and puts
 * the object's URL at [index] of [paths]. A failed upload throws, which fails the enclosing
 * UploadPicturesContinuation scope.
 */
class ReportUploader(
    private val semaphore: Semaphore,
    private val uri: Uri,
    private val paths: Array<String?>,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        semaphore.withPermit {
            paths[index] = AccountService.uploadFile(uri, if (mode == 0) "report/" else "feedback/").getOrThrow()
        }
    }
}
