package app.task

import android.os.SystemClock
import store.BaseGestureHandler
import app.core.Storage
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Keep updating progress of 60 seconds timer for throttling.
 *
 * Emit number of seconds left, and -1 once the timer is done.
 */
suspend fun FlowCollector<Int>.throttleFromStorage() {
  val timestamp = BaseGestureHandler.getLong(Storage.STORAGE, "last_sent")
  throttle(timestamp)
}

/**
 * timestamp must come from SystemClock.uptimeMillis(), because remaining time is measured against
 * that clock.
 */
suspend fun FlowCollector<Int>.throttle(timestamp: Long) {
  var remaining = 60000L - (SystemClock.uptimeMillis() - timestamp)
  if (remaining <= 0) {
    return emit(-1)
  }

  this.emit(((remaining - 1) / 1000.0f).toInt())

  while (currentCoroutineContext().isActive && remaining > 0) {
    // Wait until the next whole second boundary
    delay((remaining - 1) % 1000 + 1)
    // With 2500 ms left, 2 is emitted first; after waiting 500 ms, this emits 1.
    if (remaining > 1000) this.emit(((remaining - 1) / 1000.0f).toInt() - 1)
    remaining = 60000L - (SystemClock.uptimeMillis() - timestamp)
  }

  this.emit(-1)
}

/**
 * The countdown block for flow { }: with an arity (Java's `new ThrottleLambda(2, null)`) it counts
 * down from the time stored under "last_sent" (throttleFromStorage); with a timestamp it counts
 * down from that uptime (throttle).
 */
class ThrottleLambda private constructor(private val timestamp: Long?) : suspend (Any?) -> Unit {
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(null)

    constructor(timestamp: Long, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(timestamp as Long?)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any?) {
        val out = collector as FlowCollector<Int>
        if (timestamp == null) out.throttleFromStorage() else out.throttle(timestamp)
    }
}
