/*
 * Runs one suspendable action picked by variant: either a privacy-setting update through
 * DataSources.api or a delayed shutdown of the shared SocketManager socket. The state flag serves
 * both branches, as the 1/0 value sent and as a skip switch for the timer. The timer measures
 * elapsed time against AppContextProvider.elapsedMark.
 */
package app.feedback

import android.os.SystemClock
import android.util.Log
import app.executor.LogConfig
import app.core.LogLevel
import base.AppContextProvider
import app.net2.DataSources
import app.net3.SocketManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// Small fire-and-forget coroutine tasks. variant 0, 1 and 2 each send one
// config value; any other variant is the background-timeout timer.
internal class BackgroundTimeoutTask(
    private val variant: Int,
    private val state: Boolean = false
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                try {
                    // True sends 1 and false sends 0; any other failure is swallowed, so the
                    // caller never sees an error.
                    DataSources.api.updatePrivacyConf(wifiAlert = if (state) 1 else 0)
                } catch (ce: CancellationException) {
                    // Rethrown so the coroutine stays cancellable; the Throwable catch below would
                    // otherwise absorb it.
                    throw ce
                } catch (ignored: Throwable) {
                }
            }
            1 -> {
                try {
                    DataSources.api.updatePrivacyConf(autoConnect = if (state) 1 else 0)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ignored: Throwable) {
                }
            }
            2 -> {
                try {
                    DataSources.api.updatePrivacyConf(autoRecover = if (state) 1 else 0)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ignored: Throwable) {
                }
            }
            else -> {
                // A true state ends the timer at once and nothing is closed.
                if (state) return
                delay(100)
                // Example: mark set 5 minutes ago gives 300000 ms, under 600000, so the wait is 40
                // s.
                val elapsed = SystemClock.elapsedRealtime() - AppContextProvider.elapsedMark
                // Longer wait within ten minutes of the mark, shorter afterwards
                if (elapsed < 10 * 60 * 1000) {
                    delay(40_000)
                } else {
                    delay(15_000)
                }
                try {
                    // The safe call skips closing when no socket exists; close errors are ignored
                    // so the log still runs.
                    SocketManager.socket?.close(1001, "App后台超时停止")
                } catch (ignored: Exception) {
                }
                // Logged only when the configured level admits Debug.
                if (LogLevel.Debug >= LogConfig.level) Log.d("FLog.WS", "App后台超时停止")
            }
        }
    }
}
