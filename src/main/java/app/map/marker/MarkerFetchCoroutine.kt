/*
 * Turns a map camera status into a padded bounding-box query for visited cells, calls the remote
 * listStayCells endpoint, and returns the chosen grid resolution paired with the returned points.
 * invoke narrows its untyped argument to a MapStatus and passes it to fetch. fetch derives padding
 * and resolution from zoom, widens and clamps the bounds, builds the query map, then loops over
 * the request with bounded retries for network and HTTP errors. Cancellation of the calling
 * coroutine ends the request or a backoff delay at once.
 */
package app.map.marker

import com.baidu.mapapi.map.MapStatus
import app.net2.DataSources
import `fun`.calrovel.app.bean.GeoPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext

class MarkerFetchCoroutine(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (Any?) -> Any? {

    /**
     * mapLatest step of FootprintMaskView: the visited cells around the map status (a MapStatus),
     * as (resolution, cells); null when the status has no bounds yet or the request failed.
     */
    override suspend fun invoke(state: Any?): Any? {
        val status = state as? MapStatus ?: return null
        return fetch(status)
    }
    
    suspend inline fun fetch(state: MapStatus) : Pair<Int, List<GeoPoint>>? {
        val zoom = state.zoom
        val bounds = state.bound ?: return null
        val ne = bounds.northeast
        val sw = bounds.southwest
        // Fraction of the visible span added to the box, half on each side; at zoom 13 the padding
        // is 0.4, so a view 0.1° tall gains 0.02° above and below and becomes 0.14°.
        val padding = when {
            zoom < 5f -> 0.5f
            zoom < 11f -> 0.3f
            zoom < 16f -> 0.4f
            else -> 0.5f
        }
        // The ranges share endpoints and the first match wins, so 15.5 gives 10 and 14 gives 9;
        // zoom 13 gives 8, and any zoom outside 0..24 falls back to 10.
        val resolution = when (zoom) {
            in 15.5f..24f -> 10
            in 14f..15.5f -> 9
            in 12.5f..14f -> 8
            in 11f..12.5f -> 7
            in 9.5f..11f -> 6
            in 8f..9.5f -> 5
            in 6.5f..8f -> 4
            in 5f..6.5f -> 3
            in 0f..5f -> 2
            else -> 10
        }
        val latDiff = ne.latitude - sw.latitude
        // A collapsed or negative span is floored at 0.004°, so the box still grows; a zero span
        // at padding 0.4 gets 0.0008° per side.
        val latSpan = (if (latDiff < 0.004) 0.004 else latDiff) * 0.5 * padding
        // Latitudes are clamped to ±85 and longitudes to ±180, so padding never pushes the box
        // past those limits.
        val expNe1 = (ne.latitude + latSpan).coerceIn(-85.0, 85.0)
        val expSw1 = (sw.latitude - latSpan).coerceIn(-85.0, 85.0)
        val lngDiff = ne.longitude - sw.longitude
        val lngSpan = (if (lngDiff < 0.004) 0.004 else lngDiff) * 0.5 * padding
        val expNe2 = (ne.longitude + lngSpan).coerceIn(-180.0, 180.0)
        val expSw2 = (sw.longitude - lngSpan).coerceIn(-180.0, 180.0)
        val params = buildMap(8) {
            put("neLat", expNe1.toString())
            put("neLng", expNe2.toString())
            put("swLat", expSw1.toString())
            put("swLng", expSw2.toString())
            put("res", resolution.toString())
            put("zoom", zoom.toString())
        }
        // Throws before any request when the status has already been superseded.
        coroutineContext.ensureActive()
        val maxRetries = 5
        // A single counter serves both retry branches, so earlier network retries count against
        // the HTTP limit.
        var attempt = 0L
        while (true) {
            val result = try {
                Result.success(DataSources.api.listStayCells(params))
            } catch (e: CancellationException) {
                // Rethrown before the generic catch so cancellation is never retried or turned
                // into a failure result.
                throw e
            } catch (e: Throwable) {
                // network failures: wait attempt seconds, kept between 0.5s and 30s
                if ((e is SocketException || e is UnknownHostException) && attempt < maxRetries) {
                    // The first wait is raised to 500 ms, then 1, 2, 3 and 4 s; after five retries
                    // the next failure falls through to failure.
                    delay((attempt * 1000L).coerceIn(500L, 30000L))
                    attempt++
                    continue
                }
                // fewer retries for these, at most min(maxRetries / 2, 3)
                if (e is HttpException && attempt < minOf(maxRetries / 2, 3)) {
                    delay(attempt * 1000L + 500L)
                    attempt++
                    continue
                }
                // Any other error, or a retryable one after its limit, ends the loop, and
                // getOrNull then yields null.
                Result.failure(e)
            }
            val data = result.getOrNull() ?: return null
            return Pair(resolution, data)
        }
    }
    
}
