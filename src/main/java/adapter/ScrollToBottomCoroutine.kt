/*
 * Runs for each flagged load-state result. When the value is true, it waits 50 ms, clears the
 * shared flag, logs at debug level and smooth-scrolls the message list to position 0.
 */
package adapter

import android.util.Log
import app.executor.LogConfig
import app.core.LogLevel
import app.friend.binding.ChatBinding
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

internal class ScrollToBottomCoroutine(
    private val scrolling: AtomicBoolean,
    private val controller: ChatBinding,
) {
    suspend operator fun invoke(enabled: Boolean) {
        // A false value returns at once and leaves the flag as it is.
        if (!enabled) return
        delay(50); scrolling.set(false)
        @Suppress("LogNotTimber") if (LogLevel.Debug >= LogConfig.level) Log.d("FLog.Chat", "smoothScrollTo 0")
        controller.messageList.smoothScrollToPosition(0)
    }
}
