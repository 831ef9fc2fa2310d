package app.audio

import android.graphics.Bitmap
import java.io.File
import java.io.IOException

/** File helpers of the share poster. */
object AppUtils {
    /** UMeng share's cached app key (UmengUtil reads it); null until set. */
    @JvmField
    var cachedPackageName: String? = null

    /** Writes the bitmap to file (quality 100); throws IOException when the file cannot be written. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat) {
        file.parentFile?.mkdirs()
        file.outputStream().use { out ->
            if (!bitmap.compress(format, 100, out)) throw IOException("could not encode " + file.name)
        }
    }

    /**
     * saveBitmap as PNG, the form the Java callers name; mask is the default-argument mask they
     * pass (format and quality left at their defaults).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapAsPng(bitmap: Bitmap, file: File, @Suppress("UNUSED_PARAMETER") mask: Int) {
        saveBitmap(bitmap, file, Bitmap.CompressFormat.PNG)
    }
}
