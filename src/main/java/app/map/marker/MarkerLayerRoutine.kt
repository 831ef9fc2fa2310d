package app.map.marker

import android.widget.FrameLayout
import app.coroutine.ViewUpdateCollector
import `fun`.calrovel.app.ui.widget.AnimMarkerView
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

/**
 * 标记图层相关的协程入口
 *
 * 根据 state 参数进入不同的分支:
 * - case 0: 合并 eventFlow 与 statusFlow 并收集
 * - case 1: 对 mapBounds 执行 collectLatest
 * - case 2: 延迟 300ms 后对 closestFlow 执行 collectLatest
 * - 默认:   对 enlargeId 防抖 200ms 后收集
 */
internal suspend fun markerLayerRoutine(
    state: Int,
    container: FrameLayout
) {
    // States 0 to 2 require a MarkerLayerLayout, any other state an AnimMarkerView; a mismatched
    // container throws ClassCastException.
    when (state) {
        0 -> {
            // 合并两条流并收集
            val cont = container as MarkerLayerLayout
            val viewModel = cont.vm
            // combine emits nothing until both flows have emitted once; the empty collect only
            // drives the combiner.
            viewModel.eventFlow.combine(viewModel.statusFlow, MarkerStateCombiner(cont, null, 0)).collect()
        }

        1 -> {
            val layout = container as MarkerLayerLayout
            layout.vm.mapBounds.collectLatest(MarkerLayerAction(layout, null, 4))
        }

        2 -> {
            // 延迟后再开始收集
            delay(300)
            val layout = container as MarkerLayerLayout
            layout.vm.closestFlow.collectLatest(MarkerLayerAction(layout, null, 5))
        }

        else -> {
            val view = container as AnimMarkerView
            // Only the last enlargeId of a burst reaches the collector, after 200 ms with no new
            // value.
            view.enlargeId.debounce(200L).collect(ViewUpdateCollector(13, view))
        }
    }
}
