package app.report

import android.net.Uri
import app.net3.AccountService

class ReportUploader(
    private val scope: bm.j,
    private val fileUri: Uri,
    private val results: Array<String>,
    private val index: Int
) {
    suspend fun upload() {
        scope.b()
        AccountService
            .uploadFile(fileUri, "report/")
            .onSuccess { url ->
                results[index] = url
            }
            .onFailure { e ->
                throw e
            }
        scope.d()
    }
}
