package widgets

import android.graphics.Path
import android.graphics.PointF
import app.map.marker.FootprintPathBuilder
import app.map.marker.MapViewState
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlin.coroutines.Continuation

/**
 * combine transform of the footprint mask: (zoom index and cell points, map state) -> the path of
 * visited circles (FootprintPathBuilder); an empty path until the map state is known.
 */
class FootprintCombiner(
    private val view: FootprintMaskView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(points: Any?, state: Any?): Any? {
        val config = state as? MapViewState ?: return Path()
        val pair = points as? Pair<Int, List<PointF>> ?: return Path()
        return FootprintPathBuilder(view, config, pair)
    }
}
