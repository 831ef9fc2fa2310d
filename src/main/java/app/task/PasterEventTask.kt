package app.task

import `fun`.calrovel.app.ui.widget.PasterAnimView
import app.flow2.ChatStatusViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

/**
 * Functions of the merged MultiTaskCoroutine that no kind runs, split into a class of their own: the
 * chat paster events played on the bubble view.
 */
class PasterEventTask {
    /** 监听贴纸动画事件 */
    private suspend fun CoroutineScope.startPagAnimation(
        viewModel: ChatStatusViewModel,
        pasterFlow: SharedFlow<*>,
        pasterId: Long,
        bubbleView: PasterAnimView
    ): Nothing {
        launch {
            viewModel.observePaster(pasterFlow, pasterId)
        }
        // Collecting never returns normally, which the Nothing return type relies on; the function
        // ends only by cancellation or an exception.
        viewModel.pasterEvents.collect { event ->
            bubbleView.onPasterEvent(event, pasterId, viewModel)
        }
    }

    /** One paster event of the followed chat: plays the sticker animation on the bubble view. */
    private suspend fun PasterAnimView.onPasterEvent(event: Any?, pasterId: Long, viewModel: ChatStatusViewModel) {
        PasterAnimView.startPagAnimation(this)
    }
}
