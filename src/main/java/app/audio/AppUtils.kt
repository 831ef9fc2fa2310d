package app.audio

import android.graphics.Bitmap
import java.io.File
import java.io.IOException

/** File helpers of the share poster. */
object AppUtils {
    /** Writes the bitmap to file (quality 100); throws IOException when the file cannot be written. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat) {
        file.parentFile?.mkdirs()
        file.outputStream().use { out ->
            if (!bitmap.compress(format, 100, out)) throw IOException("could not encode " + file.name)
        }
    }
}
