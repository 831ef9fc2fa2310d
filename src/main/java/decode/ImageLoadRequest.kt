package decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import coil.size.Size
import okio.BufferedSource

/*
 * The image decode that SwitchTask kind 23 runs (a copy of Coil's BitmapFactoryDecoder): what it
 * reads. The app's images go through Coil itself; these name the copy's inputs.
 */

/** One decode: the bytes, the load options and whether EXIF orientation is applied. */
interface ImageLoadRequest {
    val source: LoadSource
    val options: LoadOptions
    val exifPolicy: ExifOrientationPolicy
}

/** The encoded image: its bytes and where they came from (a ResourceMetadata for resources). */
interface LoadSource {
    fun source(): BufferedSource

    fun metadata(): Any?
}

/** Coil's request options as the decode reads them (preferRgb565 = allowRgb565, noUpscale = allowInexactSize). */
class LoadOptions(
    @JvmField val context: Context,
    @JvmField val config: Bitmap.Config?,
    @JvmField val colorSpace: ColorSpace?,
    @JvmField val size: Size,
    @JvmField val scale: Scale,
    @JvmField val premultiplied: Boolean,
    @JvmField val preferRgb565: Boolean,
    @JvmField val noUpscale: Boolean
)
