/*
 * Stores the current user's refreshed status in the shared marker map and brings the cluster view
 * in line with it. StatusUpdateHandler launches it on the main dispatcher. Its steps match
 * MarkerEventSyncCoroutine except for the centred case: any CenterFriend state with isCenter set
 * is re-dispatched, keeping its id but taking this user's new location.
 */
package app.map.marker

import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.math.ceil

class UserStatusSyncCoroutine(
    private val markers: MarkerMap,
    private val userId: Long,
    private val bean: UserStatusBean,
    private val layout: MarkerLayerLayout,
    private val marker: MarkerScreenInfo?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Stored before any early return, so the map holds the new status even in mist mode.
        markers.markers[userId] = bean
        val vm = layout.vm
        val previousState = vm.clusterState.value
        if (previousState is CenterFriend) {
            if (previousState.isCenter) {
                vm.dispatch(SwitchEvent(CenterFriend(previousState.id, bean.location)))
            }
        } else if (vm.mistMode.value) {
            return
        } else {
            marker ?: return
            val clusterArr = HashMap<Long, MarkerScreenInfo>()
            val clusterRaw =
                HashMap<Long, MarkerScreenInfo>(ceil(markers.screenInfos.size * 1.34).toInt())
            val markersClone = HashMap(markers.screenInfos)
            // Only the clone gets this user's marker; markers.screenInfos stays as it was.
            markersClone[userId] = marker
            if (markersClone.isNotEmpty()) {
                vm.updateClusters(
                    markersClone.values,
                    clusterArr,
                    clusterRaw
                )
                vm.dispatch(
                    UpdateClusterEvent(
                        markersClone,
                        clusterArr,
                        clusterRaw
                    )
                )
            } else {
                vm.dispatch(
                    UpdateClusterEvent(
                        markersClone,
                        clusterArr,
                        clusterRaw
                    )
                )
            }
        }
    }
}
