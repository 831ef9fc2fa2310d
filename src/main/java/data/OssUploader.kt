package data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.net3.AccountService
import base.AppContextProvider
import base.IdUtils
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import share.auth.AppConstants
import java.io.ByteArrayOutputStream

/**
 * The publish screen's uploads to the object store (bucket AppConstants.OSS_BUCKET, client
 * AccountService.ossClient); each returns the object's URL.
 */
object OssUploader {
    /**
     * One upload: (Uri, key prefix) for a picture, or (object key, local file path) for a file.
     * h = the progress callback.
     */
    class PutRequest(@JvmField val a: Any, @JvmField val b: String) {
        @JvmField
        var h: OSSProgressCallback<*>? = null
    }

    /**
     * A large upload (the video) as the publish screen fills it in: c = bucket, d = object key,
     * e = the content Uri, f = part size, g = progress callback, h = thread count, i = delete
     * the upload when cancelled, j = the record directory, k = the record mode. It is sent as one
     * PUT of the whole content.
     */
    class ResumableRequest(@JvmField val id: Int) {
        @JvmField var c: String? = null
        @JvmField var d: String? = null
        @JvmField var e: Uri? = null
        @JvmField var f: Long = 0L
        @JvmField var g: OSSProgressCallback<*>? = null
        @JvmField var h: Int = 0
        @JvmField var i: Boolean = false
        @JvmField var j: String? = null
        @JvmField var k: Int = 0
    }

    /** Re-encodes the picture at request.a (a Uri) as [format] ("webp") under the prefix request.b. */
    suspend fun uploadImage(request: PutRequest, format: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val uri = request.a as Uri
            val resolver = AppContextProvider.getContext().contentResolver
            val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("not a picture: $uri")
            val bytes = ByteArrayOutputStream()
            @Suppress("DEPRECATION")
            bitmap.compress(if (format == "webp") Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.JPEG, 90, bytes)
            bitmap.recycle()
            val key = request.b + IdUtils.generateId() + "." + format
            put(PutObjectRequest(AppConstants.OSS_BUCKET, key, bytes.toByteArray()), request.h)
        }
    }

    /** Uploads the local file at request.b under the object key request.a. */
    suspend fun uploadFile(request: PutRequest): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            put(PutObjectRequest(AppConstants.OSS_BUCKET, request.a as String, request.b), request.h)
        }
    }

    /**
     * Uploads the content at request.e under request.d, to the app's bucket (the screen names the
     * production bucket in request.c; the one setting decides).
     */
    suspend fun resumableUpload(request: ResumableRequest): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            put(PutObjectRequest(AppConstants.OSS_BUCKET, request.d!!, request.e!!), request.g)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(put: PutObjectRequest, progress: OSSProgressCallback<*>?): String {
        if (progress != null) {
            put.progressCallback = progress as OSSProgressCallback<PutObjectRequest>
        }
        val client = AccountService.ossClient.value
        client.putObject(put)
        return client.presignPublicObjectURL(put.bucketName, put.objectKey)
    }
}
