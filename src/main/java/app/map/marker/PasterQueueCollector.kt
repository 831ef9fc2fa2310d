package app.map.marker

import app.flow2.ChatStatusViewModel
import `fun`.calrovel.app.bean.AnimationBean
import `fun`.calrovel.app.ui.widget.PasterAnimView
import kotlinx.coroutines.flow.FlowCollector

/**
 * ResumableTask kind 12 (the map's sticker layer), written as a class of its own: on each
 * "data ready" signal of the view model's stopChannel (RetryingLoadFlow queued the stickers a
 * friend sent), the queued stickers are taken off the view's queue and shown: each flies in
 * hitCount times (at most 10).
 */
class PasterQueueCollector(
    private val view: PasterAnimView,
    @Suppress("unused") private val viewModel: ChatStatusViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        while (true) {
            val item = view.queue.pollFirst() ?: break
            val bean = item as? AnimationBean ?: continue
            repeat(bean.count.coerceIn(1, 10)) { view.addParticle(bean.animation) }
        }
    }
}
