/*
 * Turns each item of a collected flow into a marker update, reading it by the type fixed at
 * construction: 0 as a zoom level, 1 as the device's own location, 2 as a friend's location and
 * any other type as a friend's realtime status. The location and status paths take the current
 * MarkerMap from the view model's pointFlow and copy the affected user's entry with the new
 * fields. They then launch the UI step on the main dispatcher in the given scope, so emit returns
 * without waiting for it. Items for users without a marker are dropped.
 */
package app.map.marker

import android.content.Context
import android.os.BatteryManager
import app.model2.LocationBean
import app.proto.FriendLocationProto
import app.proto.FriendRealtimeStatusProto
import app.core.Session
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StatusUpdateHandler(
    private val layout: MarkerLayerLayout,
    private val scope: CoroutineScope,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                onZoomChanged(value as Float?)
            }

            1 -> {
                // A null location returns here, but a non-null item of another type throws, unlike
                // the safe casts below.
                onVisualLocationChanged(value as LocationBean? ?: return)
            }

            2 -> {
                onVisualDynamicChanged(value as? FriendLocationProto ?: return)
            }

            else -> {
                onVisualRealtimeStatusChanged(value as? FriendRealtimeStatusProto ?: return)
            }
        }
    }

    suspend fun onZoomChanged(zoom: Float?) {
        val store = layout.vm.pointFlow.value
        if (zoom == null) {
            // A null zoom reclusters the whole store on a background dispatcher and does not wait
            // for it.
            scope.launch(Dispatchers.Default) {
                layout.updateClusters(store)
            }
        } else {
            val clusterState = layout.vm.clusterState.value
            // coroutineScope makes the check below wait for updateZoom and any children it starts.
            coroutineScope {
                MapViewModel.updateZoom(clusterState, layout, store)
            }
            // E.g. zoom 15.0 with the default cluster state calls selectNearest, while 14.9 or any
            // other state skips it.
            if (zoom >= 15f && clusterState == MessageType.Default) {
                layout.selectNearest(store)
            }
        }
    }

    private suspend fun onVisualLocationChanged(location: LocationBean?) {
        val currentUserId = Session.getUserId()
        val store = layout.vm.pointFlow.value
        val screenInfo =
            store.markers[currentUserId] ?: return

        val pm = layout.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val currentBattery = pm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val chargeState = pm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
        // Only BATTERY_STATUS_CHARGING gives 1; full, discharging, not charging and unknown all
        // give 0.
        val emitState = if (chargeState == BatteryManager.BATTERY_STATUS_CHARGING) 1 else 0

        // The current user's own marker is always set online with the live battery reading.
        val status = screenInfo.copy(
            point = GeoPoint(location!!.latitude, location.longitude),
            direction = location.direction,
            speed = location.speed,
            online = 1,
            battery = currentBattery,
            charging = emitState
        )
        val screenInfo1 = layout.vm.getScreenInfo(status)

        val storeRef = store
        val userId = currentUserId

        scope.launch(Dispatchers.Main) {
            UserStatusSyncCoroutine(storeRef, userId, status, layout, screenInfo1)(this)
        }
    }

    private suspend fun onVisualRealtimeStatusChanged(value: FriendRealtimeStatusProto?) {
        val message = value ?: return
        val store = layout.vm.pointFlow.value
        val friend = store.markers[message.userId] ?: return
        val visual = friend.copy(
            battery = message.battery,
            online = message.online,
            charging = message.charging,
            offlineTime = message.offlineTime ?: Long.MAX_VALUE
        )
        scope.launch(Dispatchers.Main) {
            layout.updateStatus(store, message, visual)
        }
    }

    private suspend fun onVisualDynamicChanged(locationBean: FriendLocationProto?) {
        val payload = locationBean ?: return
        val nextLat = payload.latitude
        val nextLng = payload.longitude

        val store = layout.vm.pointFlow.value
        val base = store.markers[payload.userId] ?: return

        val currentLat = base.point.latitude
        val currentLng = base.point.longitude

        // An item matching the marker in start time, speed, direction and both coordinates is a
        // repeat and is dropped.
        if (base.startTime == payload.startTime &&
            base.speed == payload.speed &&
            base.direction == payload.direction &&
            currentLat == nextLat &&
            currentLng == nextLng
        ) {
            return
        }

        // Same position with other motion data only swaps the bean; no new screen info is
        // computed.
        if (currentLat == nextLat && currentLng == nextLng) {
            val status = base.copy(
                direction = payload.direction,
                speed = payload.speed,
                startTime = payload.startTime
            )
            scope.launch(Dispatchers.Main) {
                layout.updateBean(store, payload, status)
            }
        } else {
            val status = base.copy(
                point = GeoPoint(nextLat, nextLng),
                direction = payload.direction,
                speed = payload.speed,
                startTime = payload.startTime
            )
            // A moved friend needs new screen info, computed here before the switch to the main
            // dispatcher.
            val screenInfo = layout.vm.getScreenInfo(status)
            scope.launch(Dispatchers.Main) {
                MarkerEventSyncCoroutine(store, payload, status, layout, screenInfo)(this)
            }
        }
    }
}
