/*
 * Binds the map header to four view-model flows. Each loader collects one flow into a
 * ProfileHeaderBinder that shares the same binding but has its own kind from 0 to 3.
 * LoadDataSuspend's invoke picks the loader by its own kind. Three loaders are typed Nothing, so
 * they end only by cancellation or failure.
 */
package app.flow2

import app.friend.binding.MainLayoutBinding
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import app.profile.support.ViewModelState
import `fun`.calrovel.app.bean.ChatStatusBean

/**
 * The cast to ViewModelState throws ClassCastException if chatViewModel holds any other type.
 */
internal suspend fun MainFragment.loadChat(block: MainLayoutBinding): Nothing =
    (this.chatViewModel.value as ViewModelState).flowHolder.collect(ProfileHeaderBinder(block, 0))

/**
 * Reduces each status to its unread count before binding, so the binder receives only that number,
 * never the whole ChatStatusBean.
 */
internal suspend fun MainFragment.loadCombined(block: MainLayoutBinding) =
    this.getHomeViewModel().statusFlow.map { (it as ChatStatusBean).unreadCount }
        .collect(ProfileHeaderBinder(block, 1))

internal suspend fun MainFragment.loadAddress(block: MainLayoutBinding): Nothing =
    (permissionViewModel.value as MainViewModel).addressFlow.collect(ProfileHeaderBinder(block, 2))

internal suspend fun MainFragment.loadMain(block: MainLayoutBinding): Nothing =
    getMainViewModel().mistMode.collect(ProfileHeaderBinder(block, 3))

/**
 * The map screen header's collectors as MapMarkerCoroutine launches them (Java form (fragment,
 * binding, continuation, kind)): kind 0 the signed-in user's avatar, 1 the unread message count,
 * 2 the address line, 3 the mist mode icon.
 */
class LoadDataSuspend(
    private val fragment: MainFragment,
    private val binding: MainLayoutBinding,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.loadChat(binding)
            1 -> fragment.loadCombined(binding)
            2 -> fragment.loadAddress(binding)
            3 -> fragment.loadMain(binding)
            else -> throw IllegalStateException("LoadDataSuspend kind $kind is not written yet")
        }
    }
}
