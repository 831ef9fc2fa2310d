package resource

import connection.FriendStep
import java.io.Closeable

object ResourceUtils {
    /** Releases what the step holds. */
    @JvmStatic
    fun release(step: FriendStep) = step.release()

    /** Closes [closeable], ignoring a failure to close (a RuntimeException is rethrown). */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}
