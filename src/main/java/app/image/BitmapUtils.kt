package app.image

import android.graphics.Bitmap
import android.os.Build
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /** Writes [bitmap] to [file] as a lossy WebP (quality 80), the format moments upload. */
    @JvmStatic
    fun save(bitmap: Bitmap, file: File) {
        @Suppress("DEPRECATION")
        val format = if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        FileOutputStream(file).use { out -> bitmap.compress(format, 80, out) }
    }
}
