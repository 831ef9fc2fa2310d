package app.map.marker

import app.coroutine.CoroutineTask
import app.flow2.ChatStatusViewModel
import app.net3.SocketManager
import app.relation.SearchPasterCoroutine
import `fun`.calrovel.app.ui.widget.PasterAnimView
import kotlinx.coroutines.flow.collectLatest

/**
 * 贴纸动画相关的协程入口
 *
 * 根据 state 参数收集不同的流:
 * - state 0: 对 eventFlow 执行 collectLatest
 * - state 1: 以通道 22 对 statusFlow 执行 collectLatest
 * - other:   持续收集 stopChannel（不会正常返回）
 */
suspend fun pasterLoadRoutine(
    state: Int,
    viewModel: ChatStatusViewModel,
    view: PasterAnimView
) {
    // Any state other than 0 or 1 takes the stopChannel branch, so unknown values still start a
    // collector.
    when (state) {
        0 -> {
            // 只处理最新的事件
            viewModel.eventFlow.collectLatest(
                CoroutineTask(view, viewModel, null, 29) as suspend (Any?) -> Unit
            )
        }

        1 -> {
            val search = SearchPasterCoroutine(viewModel, SocketManager.channelFor(22), view, null)
            // A new status cancels the search still running for the previous one.
            viewModel.statusFlow.collectLatest(search)
        }

        else -> {
            // 收集数据就绪信号
            viewModel.stopChannel.collect(PasterQueueCollector(view, viewModel))
        }
    }
}
