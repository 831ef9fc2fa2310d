package app.task

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.insets.applyViewInsets
import app.insets.withInsetsForType

/**
 * The insets callback MapApiRequest installs on a view (kind 12 of the task package's shared UI
 * callback, split out): system bars plus keyboard become the view's padding.
 */
class InsetsPaddingCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            12 -> {
                val targetView = payload as View
                val imeInsets = (result as WindowInsetsCompat).getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                targetView.applyViewInsets(imeInsets)
                // Unlike the other insets branches, this one does not return CONSUMED. It passes
                // on `result` after `withInsetsForType` for bars plus keyboard.
                return result.withInsetsForType(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
