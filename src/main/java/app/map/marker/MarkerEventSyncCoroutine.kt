/*
 * Stores a friend's new status in the shared marker map and brings the cluster view in line with
 * it. StatusUpdateHandler launches it on the main dispatcher. A centred view re-centres only when
 * the update is for the centred friend, and mist mode stops after storing. Otherwise the friend's
 * screen info is merged into a copy of all screen infos, clusters are rebuilt into two fresh maps
 * and an UpdateClusterEvent carries them.
 */
package app.map.marker

import app.proto.FriendLocationProto
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.math.ceil

class MarkerEventSyncCoroutine(
    private val markers: MarkerMap,
    private val event: FriendLocationProto,
    private val bean: UserStatusBean,
    private val layout: MarkerLayerLayout,
    private val marker: MarkerScreenInfo?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val targetId = event.userId
        // Stored before any early return, so the map is current even in mist mode.
        markers.markers[targetId] = bean
        val vm = layout.vm
        val priorState = vm.clusterState.value
        if (priorState is CenterFriend) {
            if (priorState.id == targetId) {
                vm.dispatch(SwitchEvent(CenterFriend(priorState.id, bean.location)))
            }
        } else if (vm.mistMode.value) {
            return
        } else {
            marker ?: return
            val arr = HashMap<Long, MarkerScreenInfo>()
            // E.g. 10 screen infos give capacity ceil(13.4) = 14.
            val dataRaw = HashMap<Long, MarkerScreenInfo>(ceil(markers.screenInfos.size * 1.34).toInt())
            val copy = HashMap(markers.screenInfos)
            copy[targetId] = marker
            if (copy.isNotEmpty()) {
                vm.updateClusters(
                    copy.values,
                    arr,
                    dataRaw
                )
                vm.dispatch(
                    UpdateClusterEvent(
                        copy,
                        arr,
                        dataRaw
                    )
                )
            } else {
                vm.dispatch(
                    UpdateClusterEvent(
                        copy,
                        arr,
                        dataRaw
                    )
                )
            }
        }
    }
}
