/*
 * Reads EXIF attributes from an image stream; ExifInterface parses the stream once, when the
 * reader is built.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads an image's EXIF attributes (AndroidX ExifInterface). */
class ExifReader(stream: InputStream) {
    private val exif = ExifInterface(stream)

    /**
     * The default comes first here and is swapped into ExifInterface's tag-then-default order.
     */
    fun readInt(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)

    fun rotationDegrees(): Int = exif.rotationDegrees
}
