package app.report

import android.net.Uri
import app.net3.AccountService
import kotlinx.coroutines.sync.Semaphore

class ReportUploader(
    private val scope: Semaphore,
    private val fileUri: Uri,
    private val results: Array<String>,
    private val index: Int
) {
    suspend fun upload() {
        scope.acquire()
        AccountService
            .uploadFile(fileUri, "report/")
            .onSuccess { url ->
                results[index] = url
            }
            .onFailure { e ->
                throw e
            }
        scope.release()
    }
}
