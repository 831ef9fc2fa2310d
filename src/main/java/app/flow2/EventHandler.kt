package app.flow2

/** Receives the events of one id from a shared event flow. */
fun interface EventHandler {
    fun onEvent(id: Long, event: Any?)
}
