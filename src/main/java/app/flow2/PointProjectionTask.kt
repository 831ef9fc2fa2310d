package app.flow2

import android.graphics.PointF
import app.map.marker.MapViewState
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * coroutineScope blocks that project map points to view pixels, selected by kind. Kinds written so
 * far:
 * 3 - footprint cells (x = longitude, y = latitude) through the mask view's map handle, relative
 *     to the status centre (E6 units); points the map cannot project are left out.
 */
class PointProjectionTask(
    private val points: List<PointF>,
    private val state: MapViewState,
    private val view: FootprintMaskView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> ArrayList<PointF> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<PointF> {
        if (kind != 3) throw IllegalStateException("PointProjectionTask kind $kind is not written yet")
        val out = ArrayList<PointF>(points.size)
        val map = view.baseMap ?: return out
        for (p in points) {
            scope.ensureActive()
            val dx = (p.x * 1e6 - state.centerPtX).toFloat()
            val dy = (p.y * 1e6 - state.centerPtY).toFloat()
            val json = try {
                JSONObject(map.worldPointToScreenPoint(dx, dy, 0f))
            } catch (e: Exception) {
                continue
            }
            out.add(PointF(json.getDouble("scrx").toFloat(), json.getDouble("scry").toFloat()))
        }
        return out
    }
}
