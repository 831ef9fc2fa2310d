package app.flow2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The target of ActionTask kind 1 (the "[在干嘛]" quick message). messageSent fires once the
 * server has accepted the message; screens collect messageSent.events.
 */
open class QuickMessageHandler {
    @JvmField
    val messageSent = Signal()

    /** A one-shot event: post() hands Unit to the current collectors (one value is buffered). */
    class Signal {
        private val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val events: SharedFlow<Unit> = flow.asSharedFlow()

        fun post(value: Unit) {
            flow.tryEmit(value)
        }
    }
}
