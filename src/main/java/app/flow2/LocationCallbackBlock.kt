package app.flow2

import app.model2.LocationBean
import app.net3.LocationReceiver
import app.net3.LocationStore
import base.AppContextProvider
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The producer of LocationStore.locationState (kind 2 of the tree's SaveMediaBlock, whose other
 * kinds are the chat's and the avatar's media uploads): one Baidu LocationClient with
 * LocationStore.locationOption reports to a LocationReceiver, which sends each fix into the flow
 * (null for a failed one), stores it as last_location and stops the client again. A fix is asked
 * for when collection starts, on every LocationStore.refreshRequests emission and again every
 * LocationStore.locationListener interval; the client goes when the last collector does. The
 * client is driven on the main thread, as the SDK requires.
 */
class LocationCallbackBlock(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<LocationBean?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<LocationBean?>) {
        check(kind == 2) { "LocationCallbackBlock has no kind $kind" }
        val client = withContext(Dispatchers.Main) {
            LocationClient(AppContextProvider.getContext()).also { it.locOption = LocationStore.locationOption }
        }
        val receiver = LocationReceiver(scope.channel, client)
        val listener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                receiver.onLocationReceived(location)
            }
        }
        withContext(Dispatchers.Main) { client.registerLocationListener(listener) }
        suspend fun requestFix() = withContext(Dispatchers.Main) {
            LocationStore.requestCount++
            if (client.isStarted) client.requestLocation() else client.start()
        }
        val refreshes = scope.launch { LocationStore.refreshRequests.collect { requestFix() } }
        val periodic = scope.launch {
            while (true) {
                requestFix()
                delay(LocationStore.locationListener.delayMillis)
            }
        }
        scope.awaitClose {
            refreshes.cancel()
            periodic.cancel()
            client.unRegisterLocationListener(listener)
            client.stop()
        }
    }
}
