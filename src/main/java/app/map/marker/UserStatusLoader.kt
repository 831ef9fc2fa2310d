/*
 * Builds fresh clustering state from a list of user statuses and publishes it through the view
 * model. Indexing runs alongside per-user screen-info computation. The results are gathered into
 * an id map and clustered, then written to clusterData, pointFlow and pointSource in that order.
 */
package app.map.marker

import android.os.SystemClock
import android.util.Log
import `fun`.calrovel.app.bean.UserStatusBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import app.executor.LogConfig
import app.core.LogLevel
import kotlin.math.ceil

internal class UserStatusLoader(private val mList : List<UserStatusBean>, private val vm : MapViewModel) {
    
    /**
     * 对标记进行聚合
     * */
    suspend fun load(scope: CoroutineScope) {
        val def = scope.async { indexUsers(mList) }
        val now = SystemClock.uptimeMillis()
        val list = mList.map { scope.async { vm.screenInfo(it) } }.mapNotNull { it.await() }
        // Throws if the scope was cancelled while awaiting, so no partial state is published.
        scope.ensureActive()
        val end = SystemClock.uptimeMillis()
        val dataMap = HashMap<Long, MarkerScreenInfo>(ceil(list.size * 1.34).toInt())
        list.forEach { dataMap[it.markerId] = it }
        val endMe = SystemClock.uptimeMillis()
        val groupMap = HashMap<Long, ClusterGroup>()
        val posMap = HashMap<Long, ClusterGroup>(ceil(dataMap.size * 1.34).toInt())
        if(list.isNotEmpty()) vm.updateClusters(list, groupMap, posMap)
        // Screen-info and map-fill timings are logged only when Debug compares at or above
        // LogConfig.level.
        if(LogLevel.Debug >= LogConfig.level) Log.d("FLog.Main", "getScreenInfo: ${end-now} map: ${endMe-end}")
        vm.clusterData.value = ClusterData(def.await(), dataMap, groupMap, posMap)
        vm.pointFlow.value = MarkerMap(indexUsers(mList), dataMap)
        vm.pointSource.value = PointsChanged
    }
    
}
