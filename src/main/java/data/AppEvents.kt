package data

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events between screens. momentEvents carries moment changes (a published, changed or
 * deleted moment) to the screens that show moments; the map screen collects it while created.
 */
object AppEvents {
    @JvmField
    val momentEvents: MutableSharedFlow<Any?> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Reloads the map screen asks of itself after a change made elsewhere (map.ReloadMapEvent:
     * markers, home.RefreshEvent: lists), e.g. after a stay point was deleted.
     */
    @JvmField
    val mapEvents: MutableSharedFlow<Any?> = MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST)
}
