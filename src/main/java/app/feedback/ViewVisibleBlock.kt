package app.feedback

import `fun`.calrovel.app.ui.widget.AnimMarkerView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Launch blocks that run a view's routine only while the view is shown, selected by kind.
 * Kind 8: an AnimMarkerView (view) runs its marker routine while its visibleFlow is true; hiding
 * the view cancels the routine, showing it again starts it anew. Other kinds throw.
 * R is the block's result type (Java callers use the raw type, as launch blocks).
 */
class ViewVisibleBlock<R>(
    private val view: Any?,
    private val routine: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> R {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): R {
        when (kind) {
            8 -> {
                val marker = view as AnimMarkerView
                val block = routine as suspend (Any?) -> Any?
                (marker.visibleFlow as Flow<Any?>).collectLatest { visible ->
                    if (visible == true) coroutineScope { block(this) }
                }
                return Unit as R
            }
            else -> throw IllegalStateException("ViewVisibleBlock kind $kind is not written yet")
        }
    }
}
