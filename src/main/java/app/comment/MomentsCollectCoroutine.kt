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
    fragment.viewModel.events.collect(FlowCollectorAdapter(6, fragment))
}
