package repository

import android.net.Uri
import app.net3.AccountService
import java.io.File

object UploadRepository {
    /**
     * Uploads the local file at [path] to the object store under [prefix]; returns its URL. The
     * object's extension comes from the file's type ([extension] is the caller's guess of it).
     */
    suspend fun upload(path: String, prefix: String, @Suppress("UNUSED_PARAMETER") extension: String): Result<String> =
        AccountService.uploadFile(Uri.fromFile(File(path)), prefix)
}
