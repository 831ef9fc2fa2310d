/*
 * Projects the points in pair.second into view coordinates and builds one Path of equal-radius
 * clockwise circles around them. Once the view has a size, circles centred more than a radius
 * outside it are skipped.
 */
package app.map.marker

import android.graphics.Path
import android.graphics.PointF
import app.flow2.PointProjectionTask
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlinx.coroutines.coroutineScope

/**
 * 足迹路径构建
 *
 * 将 [pair] 中的点交给 [PointProjectionTask] 转换为视图坐标，
 * 按缩放计算圆的半径，生成由这些圆组成的 [Path]；
 * 视图已有尺寸时只保留落在视图范围（含半径）内的圆。
 *
 * @param view 足迹蒙版 View
 * @param config 地图状态
 * @param pair 缩放级别索引与点列表
 */
internal suspend fun FootprintPathBuilder(
    view: FootprintMaskView,
    config: MapViewState,
    pair: Pair<Int, List<PointF>>,
): Path {
    val footprints: ArrayList<PointF> = coroutineScope(PointProjectionTask(pair.second, config, view, null, 3))

    // 计算圆半径（不小于标注尺寸）
    val radius = (config.pixelPerMeter * view.zoomScales[pair.first] * 1.25f)
        .coerceAtLeast(view.markerSize)
    val result = Path()
    // A zero width or height means the view is unmeasured, so no point is filtered.
    val isViewReady = view.width > 0 && view.height > 0

    // 遍历所有点构建路径
    footprints.forEach { point ->
        if (!isViewReady || (point.x > -radius && point.x < view.width + radius && point.y > -radius && point.y < view.height + radius)) {
            // For example, with radius 10 on a 100-wide view, x = -5 is kept and x = 112 is
            // dropped.
            result.addCircle(point.x, point.y, radius, Path.Direction.CW)
        }
    }
    return result
}
