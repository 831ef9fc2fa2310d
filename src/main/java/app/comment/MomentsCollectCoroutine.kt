package app.comment

import app.coroutine.FlowCollectorAdapter
import `fun`.calrovel.app.ui.moment.MomentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * 将列表的分页数据提交给适配器
 */
suspend fun collectPagingData(fragment: MomentsFragment) {
    // collectLatest cancels an unfinished submitData as soon as a newer paging set arrives.
    fragment.viewModel.pagingFlow.collectLatest(fragment.headerAdapter::submitData)
}

/**
 * 持续收集列表页事件
 */
suspend fun collectMomentEvents(fragment: MomentsFragment): Nothing {
    // collect on this flow never completes normally, so this ends only by cancellation.
    fragment.viewModel.events.collect(MomentListEvents(fragment))
}

/**
 * The list screen's two collectors as MomentsFragment launches them (launchRepeated at RESUMED):
 * kind 0 submits the paging data, any other kind follows the events.
 */
class MomentsCollectCoroutine(
    private val fragment: MomentsFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 0) collectPagingData(fragment) else collectMomentEvents(fragment)
    }
}
