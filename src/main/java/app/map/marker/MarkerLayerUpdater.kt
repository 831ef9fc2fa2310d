/*
 * Recomputes on-screen info for every marker in the cluster data in parallel, rebuilds the id map
 * and clusters from it, then dispatches them together as one UpdateClusterEvent.
 */
package app.map.marker

import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.math.ceil

internal class MarkerLayerUpdater(private val mData : ClusterData, private val layer : MarkerLayerLayout) {
    
    /**
     * 刷新标志数据
     * */
    suspend fun update(scope: CoroutineScope) {
        // Results are awaited in list order; entries whose screenInfo is null are dropped.
        val dataList = mData.dataMap.values.map { scope.async { layer.screenInfo(it) } }.mapNotNull { it.await() }
        val map = HashMap<Long, MarkerScreenInfo>(ceil(dataList.size * 1.34).toInt())
        dataList.forEach { map[it.markerId] = it }
        val clusterGroupMap = HashMap<Long, ClusterGroup>()
        val groupPosMap = HashMap<Long, ClusterGroup>(ceil(mData.posMap.size * 1.34).toInt())
        // With nothing on screen, clustering is skipped and the event carries empty cluster maps.
        if(dataList.isNotEmpty()) layer.vm.updateClusters(dataList, clusterGroupMap, groupPosMap)
        layer.vm.dispatch(UpdateClusterEvent(map, clusterGroupMap, groupPosMap))
    }
    
}
