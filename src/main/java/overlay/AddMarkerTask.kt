/*
 * A coroutine step that, when invoked, places one marker overlay on a Baidu map built from the
 * given options, or throws for any kind other than 0; the completion argument is never stored.
 */
package overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MarkerOptions
import kotlinx.coroutines.CoroutineScope

/** Kind 0: adds the marker to the map (run on the main thread). */
class AddMarkerTask(
    private val map: BaiduMap,
    private val options: MarkerOptions,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> map.addOverlay(options)
            else -> throw IllegalStateException("AddMarkerTask has no kind $kind")
        }
    }
}
