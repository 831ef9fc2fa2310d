package relation

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import `fun`.calrovel.app.ui.relation.InviteShareFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the invite sheet for sharing, selected by kind. Kinds written so far:
 * 0 - the sheet's view as shown (poster, QR code and code), or null when it is not laid out.
 */
class InviteImageRenderer(@JvmField val fragment: InviteShareFragment, @JvmField val kind: Int) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        when (kind) {
            0 -> {
                val view = fragment.view ?: return null
                if (view.width == 0 || view.height == 0) return null
                return view.drawToBitmap(Bitmap.Config.ARGB_8888)
            }
            else -> throw IllegalStateException("InviteImageRenderer kind $kind is not written yet")
        }
    }
}
