package app.flow

import android.text.TextUtils
import base.AppContextProvider
import base.IdUtils
import app.friend.binding.FlexibleBinding
import app.work.CoroutineLauncher
import data.OssUploader
import `fun`.calrovel.app.ui.publish.PublishFragment
import app.publish.actions.ProgressAnimation
import publish.UploadProgressAwareImpl
import app.core.MimeTypes
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 25 of the merged CoroutineTask, split into a class of its own: the publish screen's
 * media upload. No caller in the tree launches it yet.
 */
class PublishMomentTask(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): PublishMomentTask = PublishMomentTask(capturedValue, target, kind)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            25 -> {
                return publishMoment()
            }
            else -> throw IllegalStateException("PublishMomentTask kind $kind is not written")
        }
    }

    /**
     * Returns the error of the step that failed, or null. Progress is kept in publishBean: a
     * non-empty mediaUrl skips the image or cover upload, and a non-empty videoUrl skips the video
     * upload. A repeated call therefore continues where the last one stopped. Images stop after
     * their single upload; the video path goes from cover to video in one call.
     */
    private suspend fun publishMoment(): Throwable? {
        val binding = target as FlexibleBinding
        val fragment = capturedValue as PublishFragment
        if (!fragment.isVideo) {
            if (fragment.publishBean.videoUrl.isNullOrEmpty()) {
                // For images, videoUri holds the picture; it is uploaded under moment/ as webp.
                val upload = OssUploader.PutRequest(fragment.videoUri, "moment/")
                upload.h = UploadProgressAwareImpl(fragment, binding, 2)
                val result = OssUploader.uploadImage(upload, "webp")
                result.getOrNull()?.let { fragment.publishBean = fragment.publishBean.copy(videoUrl = it) }
                return result.exceptionOrNull()
            }
            CoroutineLauncher.launch(fragment, null, ProgressAnimation(binding, null, 3) as suspend CoroutineScope.() -> Unit)
            return null
        }

        if (fragment.uid.isEmpty()) {
            // The uid is generated once and kept on the fragment, so the cover key
            // moment/<uid>.webp and the video key vod/<uid>.<ext> share it across retries.
            fragment.uid = IdUtils.generateId()
        }

        // upload the video cover first
        if (fragment.publishBean.cover.isEmpty()) {
            val imgUrl = "moment/${fragment.uid}.webp"
            val coverPath = try {
                // Any exception here is treated like a null path and returned as an error, not
                // thrown.
                PublishFragment.loadVideoThumbnail(fragment)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (coverPath == null) {
                return Exception("解析视频封面失败")
            }
            CoroutineLauncher.launch(fragment, null, ProgressAnimation(binding, null, 0) as suspend CoroutineScope.() -> Unit)
            val obj = OssUploader.PutRequest(imgUrl, coverPath)
            obj.h = UploadProgressAwareImpl(fragment, binding, 0)
            val result = OssUploader.uploadFile(obj)
            result.getOrNull()?.let { fragment.publishBean = fragment.publishBean.copy(cover = it) }
            val error = result.exceptionOrNull()
            if (error != null) {
                return error
            }
        }

        CoroutineLauncher.launch(fragment, null, ProgressAnimation(binding, null, 1) as suspend CoroutineScope.() -> Unit)
        val videoUrl = fragment.publishBean.videoUrl
        if (videoUrl != null && videoUrl.isNotEmpty()) {
            CoroutineLauncher.launch(fragment, null, ProgressAnimation(binding, null, 2) as suspend CoroutineScope.() -> Unit)
            return null
        }

        val context = fragment.requireContext()
        // Falls back to internal cache when external storage is unavailable.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        // The record directory must exist before the check below, or the upload throws.
        val recordDir = File(cacheDir, "oss_part")
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }

        // file extension from the path, else from the display name or mime type
        val uri = fragment.videoUri
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        var extension = ""
        // For file uris the extension comes from the path. Otherwise the display name is preferred
        // over the mime type, and both are checked against extensionPattern.
        if ("file" == scheme) {
            val path = uri.path
            if (path != null) {
                extension = path.substringAfterLast('.', "")
                if (!MimeTypes.extensionPattern.matches(extension)) {
                    extension = ""
                }
            }
        }
        if (extension.isEmpty()) {
            // A failed query or an empty cursor gives an empty extension, so the key has no
            // suffix, e.g. "vod/<uid>" instead of "vod/<uid>.mp4".
            extension = try {
                AppContextProvider.application!!.contentResolver
                    .query(uri, arrayOf("mime_type", "_display_name"), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val mimeType = if (cursor.isNull(0)) null else cursor.getString(0)
                            val displayName = if (cursor.isNull(1)) null else cursor.getString(1)
                            val mimeExtension = MimeTypes.getExtension(mimeType ?: "")
                            var nameExtension = (displayName ?: "").substringAfterLast('.', "")
                            if (!MimeTypes.extensionPattern.matches(nameExtension)) {
                                nameExtension = ""
                            }
                            if (nameExtension.isEmpty()) mimeExtension else nameExtension
                        } else {
                            ""
                        }
                    } ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        val builder = StringBuilder("vod/")
        builder.append(fragment.uid)
        if (extension.isNotEmpty()) {
            builder.append('.')
            builder.append(extension)
        }
        val objectKey = builder.toString()
        val recordDirectory = recordDir.absolutePath

        val request = OssUploader.ResumableRequest(5)
        request.f = 262144L
        request.c = "example-bucket"
        request.d = objectKey
        request.e = fragment.videoUri
        request.i = true
        request.k = 2
        // This check is outside any try, so the IllegalArgumentException propagates to the caller
        // instead of being returned as the result.
        if (!TextUtils.isEmpty(recordDirectory)) {
            val directory = File(recordDirectory)
            if (!directory.exists() || !directory.isDirectory) {
                throw IllegalArgumentException("Record directory must exist, and it should be a directory!")
            }
        }
        // These later assignments replace the earlier values, so the request is sent with i =
        // true, k = 1 and f = 1048576 (1 MiB), not 262144 (256 KiB).
        request.j = recordDirectory
        request.i = true
        request.k = 1
        request.f = 1048576L
        request.h = 4
        request.g = UploadProgressAwareImpl(fragment, binding, 1)
        val result = OssUploader.resumableUpload(request)
        // videoUrl is recorded only on success, so a failed upload is attempted again on the next
        // call.
        result.getOrNull()?.let { fragment.publishBean = fragment.publishBean.copy(videoUrl = it) }
        return result.exceptionOrNull()
    }
}
