package flows

import android.graphics.PointF
import `fun`.calrovel.app.bean.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over source, reshaped by kind. Kinds written so far:
 * 5 - footprint cells: nulls are dropped, and a (resolution, cells) pair whose cells are GeoPoints
 *     comes out as (resolution, points) with x = longitude, y = latitude; other values pass as they are.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind != 5) throw IllegalStateException("MappedFlow kind $kind is not written yet")
        source.collect { value ->
            if (value == null) return@collect
            if (value is Pair<*, *> && value.second is List<*>) {
                val cells = value.second as List<*>
                if (cells.all { it is GeoPoint }) {
                    collector.emit(Pair(value.first, cells.map { val g = it as GeoPoint; PointF(g.longitude.toFloat(), g.latitude.toFloat()) }))
                    return@collect
                }
            }
            collector.emit(value)
        }
    }
}
