package app.comment

import androidx.lifecycle.LifecycleOwner
import `fun`.calrovel.app.ui.moment.MomentsFragment
import kotlinx.coroutines.flow.SharedFlow

/**
 * 开关打开时持续收集加载状态并交给刷新处理
 */
suspend fun refreshOnEnabled(
    pagingLoadings: SharedFlow<*>,
    fragment: MomentsFragment,
    viewLifecycleOwner: LifecycleOwner,
    enabled: Boolean
) {
    // When disabled, this returns at once. When enabled, it suspends until cancelled, because
    // SharedFlow collection never completes.
    if (enabled) {
        pagingLoadings.collect(
            MomentsRefreshCollector(fragment, 8, viewLifecycleOwner)
        )
    }
}

/**
 * [refreshOnEnabled] as the block MomentsFragment hands to DeviceUtils.launchWhenResumed: it is
 * called with the scope and whether the screen is resumed.
 */
class RefreshOnEnabledCoroutine(
    private val pagingLoadings: SharedFlow<*>,
    private val fragment: MomentsFragment,
    private val viewLifecycleOwner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope, Boolean) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, enabled: Boolean) {
        refreshOnEnabled(pagingLoadings, fragment, viewLifecycleOwner, enabled)
    }
}
