package viewmodel

import app.flow2.EventHandler
import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected event to [handler] with the id it was collected for. */
class EventCollector(@JvmField val id: Long, @JvmField val handler: EventHandler) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = handler.onEvent(id, value)
}
