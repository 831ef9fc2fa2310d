package app.coroutine

import `fun`.calrovel.app.ui.widget.AnimMarkerView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors that update one view, selected by kind. Kinds written so far:
 * 13 - a map marker follows the enlarge id: enlarged when the id is its user's, then re-animated.
 */
class ViewUpdateCollector(@JvmField val kind: Int, @JvmField val view: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            13 -> {
                val marker = view as AnimMarkerView
                val id = (value as? Number)?.toLong() ?: return
                val bean = marker.userStatus ?: return
                val enlarged = id == bean.id
                if (enlarged != marker.isEnlarged) {
                    marker.isEnlarged = enlarged
                    marker.updateAnimation()
                }
            }
            else -> throw IllegalStateException("ViewUpdateCollector kind $kind is not written yet")
        }
    }
}
