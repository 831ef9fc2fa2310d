package decode

import android.graphics.Paint
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** Resource images keep their density (Coil's class). */
typealias ResourceMetadata = coil.decode.ResourceMetadata

/**
 * BitmapFactory reports a read failure only as a null bitmap; this source keeps the exception so
 * the decode can rethrow it after each pass.
 */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    @JvmField
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            exception = e
            throw e
        }
    }
}

/** The MIME types whose EXIF orientation is read under the "respect performance" policy. */
object ExifMimeTypes {
    @JvmField
    val supported: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

/** The EXIF rotation and mirror of an image. */
class ExifData(@JvmField val rotationDegrees: Int, @JvmField val isFlipped: Boolean) {
    companion object {
        @JvmField
        val NONE = ExifData(0, false)
    }
}

/**
 * Wraps the stream ExifInterface reads: it reports a large available() so ExifInterface does not
 * stop early on sources that report 0.
 */
class ExifInputStream(private val delegate: java.io.InputStream) : java.io.InputStream() {
    override fun read(): Int = delegate.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = delegate.read(b, off, len)

    override fun skip(n: Long): Long = delegate.skip(n)

    override fun available(): Int = 1024 * 1024 * 1024

    override fun close() = delegate.close()
}

/** The paint the rotated copy is drawn with (bitmap filtering on). */
object PaintHolder {
    @JvmField
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
}
