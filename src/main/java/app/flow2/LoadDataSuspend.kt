package app.flow2

import app.friend.binding.MainLayoutBinding
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.flow.combine

/**
 * The second binder argument, 0 to 3, differs for each source bound to the same layout.
 */
internal suspend fun MainFragment.loadChat(block: MainLayoutBinding) =
    this.chatViewModel.value.chatState.collect(ProfileHeaderBinder(block, 0))

internal suspend fun MainFragment.loadCombined(block: MainLayoutBinding) =
    combine(this.permissionViewModel.value.permissionState, this.chatViewModel.value.chatState) { d, v1 -> d to v1 }
        .collect(ProfileHeaderBinder(block, 1))

internal suspend fun MainFragment.loadAddress(block: MainLayoutBinding) =
    permissionViewModel.value.addressState.collect(ProfileHeaderBinder(block, 2))

internal suspend fun MainFragment.loadMain(block: MainLayoutBinding) =
    mainViewModel.mainState.collect(ProfileHeaderBinder(block, 3))
