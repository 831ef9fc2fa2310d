package app.flow

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import app.util6.AppUtils
import base.AppContextProvider
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.relation.CodeScanFragment
import app.core.ToastUtil
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import androidx.exifinterface.media.ExifInterface
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import okhttp3.internal.closeQuietly

/**
 * The code scan's kind 27 of the merged CoroutineTask, moved to a class of its own: a QR code picked
 * from the album (capturedValue the image Uri, target the CodeScanFragment) is decoded and handed to
 * the scan's result. Kind and the Java callers' constructor are those of CoroutineTask, so the
 * caller only changes the class name.
 */
class QrImageDecodeTask(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) {
        when (kind) {
            27 -> {
                decodeQrFromImage()
                return Unit
            }
        }
    }

    private suspend fun decodeQrFromImage() {
        val fragment = target as CodeScanFragment
        val uri = capturedValue as Uri
        val bitmap: Bitmap? = run decode@{
            var descriptor: ParcelFileDescriptor = try {
                // A null descriptor becomes an exception through !! and is handled like any other
                // open failure.
                AppContextProvider.application!!.contentResolver.openFileDescriptor(uri, "r")!!
            } catch (e: Exception) {
                return@decode null
            }
            val rotation = try {
                // The read goes through a dup so closing the copy leaves the original descriptor
                // open. The copy shares the file offset, so the original has to be rewound
                // afterwards. Any failure to read the EXIF data leaves rotation at 0.
                descriptor.dup().use { ExifInterface(it.fileDescriptor).rotationDegrees }
            } catch (e: Exception) {
                0
            }
            // rewind after reading the EXIF data, reopening the file if seeking fails
            try {
                // If the rewind fails, the descriptor is closed and the uri is opened again. A
                // failed reopen ends the decode with null.
                if (Os.lseek(descriptor.fileDescriptor, 0L, OsConstants.SEEK_SET) < 0L) {
                    throw Exception("seek error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                descriptor.closeQuietly()
                descriptor = try {
                    AppContextProvider.application!!.contentResolver.openFileDescriptor(uri, "r")!!
                } catch (e2: Exception) {
                    return@decode null
                }
            }
            // Checks for cancellation between the blocking decode steps.
            val jobContext = coroutineContext
            // use closes the descriptor on every path.
            descriptor.use { fd ->
                jobContext.ensureActive()
                val options = try {
                    BitmapFactory.Options().also {
                        it.inJustDecodeBounds = true
                        // A bounds-only decode reads the dimensions without allocating pixels.
                        BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, it)
                    }
                } catch (e: Exception) {
                    return@use null
                }
                jobContext.ensureActive()
                // downsample until the shorter side is at most 800 px
                val minSide = minOf(options.outHeight, options.outWidth)
                var sampleSize = 1
                while (minSide / sampleSize > 800) {
                    sampleSize *= 2
                }
                if (sampleSize > 1) {
                    options.inSampleSize = sampleSize
                }
                options.inJustDecodeBounds = false
                var decoded = BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
                // On cancellation the decoded bitmap is recycled before throwing so its memory is
                // freed.
                if (!jobContext.isActive) {
                    decoded.recycle()
                    throw CancellationException()
                }
                if (rotation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    val rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                    // createBitmap can return the same instance; the source is recycled only when
                    // it differs.
                    if (rotated != decoded) {
                        decoded.recycle()
                    }
                    decoded = rotated
                }
                decoded
            }
        }
        if (bitmap == null) {
            ToastUtil.showToastRes(R.string.tip_decode_photo_qrcode_failed)
            return
        }
        val width = bitmap.width
        val height = bitmap.height
        // Pixels are copied out so the bitmap can be recycled before the slower QR decode.
        val pixels = IntArray(bitmap.height * width)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        bitmap.recycle()
        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        try {
            val result = fragment.qrCodeReader.decode(binaryBitmap)
            // Runs only when decoding succeeds; any decode exception shows the failure toast
            // instead.
            fragment.cameraReady = true
            fragment.handleScanResult(result.text as String)
        } catch (e: Exception) {
            ToastUtil.showToastRes(R.string.tip_decode_photo_qrcode_failed)
        }
    }
}
