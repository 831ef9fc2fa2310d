package widgets

import `fun`.calrovel.app.ui.widget.PointsLayout
import kotlin.coroutines.Continuation

/**
 * collectLatest bodies of the stay-points strip, selected by kind. Kinds written so far:
 * 2 - a loaded point list replaces the strip's items.
 */
class PointsCollector(
    private val view: PointsLayout,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        if (kind != 2) throw IllegalStateException("PointsCollector kind $kind is not written yet")
        val list = value as? List<Any?> ?: return
        val adapter = view.pointsAdapter
        (adapter.points as java.util.ArrayList<Any?>).apply {
            clear()
            addAll(list)
        }
        adapter.notifyDataSetChanged()
    }
}
