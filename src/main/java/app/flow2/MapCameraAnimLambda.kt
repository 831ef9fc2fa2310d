package app.flow2

import android.graphics.Rect
import androidx.navigation.NavController
import com.baidu.mapapi.map.BaiduMap
import `fun`.calrovel.app.bean.StayPointBean
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The step after MapFitAction kind 0 set the camera on the map's centre at zoom 16, run on the main
 * thread: the square of the smaller side around the centre of the map (width by height, the view's
 * size or its window box) is captured, and MapSnapshotCallback hands the picture on with the map's
 * zoom, the stay point and the nav controller (or shows the failure toast when the map gives none).
 */
class MapCameraAnimLambda(
    private val width: Ref.IntRef,
    private val side: Int,
    private val height: Ref.IntRef,
    private val map: BaiduMap,
    private val fragment: MainFragment,
    private val point: StayPointBean,
    private val navController: NavController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a 1080 x 1920 map with side 1080 gives the square from (0, 420) to (1080, 1500).
        val left = (width.element - side) / 2
        val top = (height.element - side) / 2
        val zoom = map.mapStatus.zoom.toInt()
        map.snapshotScope(Rect(left, top, left + side, top + side), MapSnapshotCallback(fragment, zoom, point, navController))
    }
}
