package tasks

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run in a scope of their own (withContext / repeatOnLifecycle), selected by kind; R is
 * what the caller expects back (Unit for repeatOnLifecycle).
 * Kinds written so far:
 * 22 - (context, bitmap): saves the bitmap as a PNG picture in the media store and returns its
 *      content Uri (null when the store gives none).
 */
@Suppress("UNCHECKED_CAST")
class ScopeTask<R>(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R {
        when (kind) {
            22 -> {
                val context = a as Context
                val bitmap = b as Bitmap
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "invite_" + System.currentTimeMillis() + ".png")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                val resolver = context.contentResolver
                val uri: Uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null as R
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                return uri as R
            }
            else -> throw IllegalStateException("ScopeTask kind $kind is not written yet")
        }
    }
}
