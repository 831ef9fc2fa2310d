/*
 * Draws the invite poster on the current pager page into an ARGB_8888 bitmap, inserts a row into
 * MediaStore's external images collection and writes the bitmap there as a full-quality PNG.
 * Finding the view, checking its size and drawing run on the caller's dispatcher; only the insert
 * and the compression move to Dispatchers.IO. Each early return ends the block with no toast,
 * while a finished attempt always shows one toast for success and another for failure.
 */
package app.relation

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.core.ToastUtil
import app.friend.binding.InviteShareBinding
import `fun`.calrovel.app.ui.relation.InviteShareFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.CommonUtils

/**
 * The invite sheet's "save" button as a launch block (InviteShareClickListener kind 1): the poster
 * on screen is drawn into a bitmap and written to the pictures collection as a PNG.
 */
class InviteShareCoroutine(
    private val fragment: InviteShareFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding as InviteShareBinding? ?: return
        // The pager's first child must be the RecyclerView that holds its pages; otherwise nothing
        // is saved.
        val pages = binding.viewPager.getChildAt(0) as? RecyclerView ?: return
        // findViewByPosition gives null when the current page is not laid out, which ends the
        // block silently.
        val poster = pages.layoutManager?.findViewByPosition(binding.viewPager.currentItem) ?: return
        // createBitmap throws on a zero width or height, so an unmeasured poster is skipped here
        // instead.
        if (poster.width <= 0 || poster.height <= 0) return
        val bitmap = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
        poster.draw(Canvas(bitmap))
        val resolver = fragment.requireContext().contentResolver
        val saved = withContext(Dispatchers.IO) {
            try {
                val values = ContentValues().apply {
                    // The millisecond timestamp gives each save its own display name, as in
                    // invite_<millis>.png.
                    put(MediaStore.Images.Media.DISPLAY_NAME, "invite_${System.currentTimeMillis()}.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // RELATIVE_PATH exists only from API 29; older versions keep the collection's
                    // default location.
                    if (Build.VERSION.SDK_INT >= 29) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                }
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // The result is true only when insert returned a uri, the stream opened and
                // compress returned true. A null stream makes the chain null, which is not ==
                // true.
                uri != null && resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
            } catch (e: Exception) {
                CommonUtils.logError(e)
                false
            }
        }
        ToastUtil.showToast(if (saved) "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c" else "\u4fdd\u5b58\u5931\u8d25")
    }
}
