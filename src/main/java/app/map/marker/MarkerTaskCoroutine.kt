/*
 * Runs one of six marker jobs chosen by type, as a suspend function called with a single value.
 * Types 0 to 3 treat the value as a CoroutineScope and collect a flow into a StatusUpdateHandler
 * of the same type, which decides how each item is read. Each collect suspends for as long as its
 * flow keeps emitting. Type 4 refreshes markers unless the state is idle, and every other type
 * loads a marker list.
 */
package app.map.marker

import app.net3.LocationStore
import app.net3.SocketManager
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class MarkerTaskCoroutine constructor(
    private val layout: MarkerLayerLayout,
    private val type: Int
) : suspend (Any?) -> Unit {

    /** Java form (layout, completion, type), as CoroutineTask launches it. */
    constructor(layout: MarkerLayerLayout, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, type: Int) : this(layout, type)

    override suspend operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val scope = value as CoroutineScope
                val subscriber = StatusUpdateHandler(layout, scope, 0)
                layout.vm.events.collect(subscriber)
            }

            1 -> {
                val scope = value as CoroutineScope
                val subscriber = StatusUpdateHandler(layout, scope, 1)
                LocationStore.locationState.collect(subscriber)
            }

            2 -> {
                val scope = value as CoroutineScope
                val emitSiriLike = StatusUpdateHandler(layout, scope, 2)
                SocketManager.channelFor(50).collect(emitSiriLike)
            }

            3 -> {
                val scope = value as CoroutineScope
                val emitSiriLike = StatusUpdateHandler(layout, scope, 3)
                SocketManager.channelFor(51).collect(emitSiriLike)
            }

            4 -> {
                if (value as MarkerState != IdleMarkerState) {
                    coroutineScope {
                        layout.refreshMarkers()
                    }
                }
            }

            else -> {
                // Any type other than 0 to 4, negatives included, lands here, so the value must be
                // a List.
                val list = value as List<*>
                // coroutineScope returns only after the loader and every child it launches have
                // finished.
                coroutineScope {
                    MarkerListLoadCoroutine(layout, list)(this)
                }
            }
        }
    }
}
