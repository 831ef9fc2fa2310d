/*
 * Updates the chat's refresh and send state for the given enable flag, in a fixed order.
 */
package adapter

import app.friend.binding.ChatBinding
import app.work.CoroutineLauncher
import `fun`.calrovel.app.ui.message.ChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ChatRefreshCoroutine(
    private val controller: ChatBinding,
    private val fragment: ChatFragment,
    private val scope: CoroutineScope,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(enabled: Boolean) {
        // The UI task is launched through the fragment only while the refresh control is enabled.
        if (controller.refresh.isEnabled) CoroutineLauncher.launch(fragment, UiSuspendTask(controller, null, 0) as suspend CoroutineScope.() -> Unit)
        delay(100)
        // The send-enable task always runs on the main dispatcher, 100 ms after the check, whether
        // or not the refresh task was launched.
        scope.launch(Dispatchers.Main, block = ChatSendEnableTask(controller, enabled, fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
