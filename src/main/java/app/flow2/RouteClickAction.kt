package app.flow2

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import app.executor.LogConfig
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.StayPointBean
import `fun`.calrovel.app.ui.main.MainFragment

/**
 * Kind 0: the stay point sheet's route button. The map moves to the point, and the navigation-app
 * picker (destNavApp) opens with the installed map apps and the point; with no map app installed
 * only the map moves.
 */
class RouteClickAction(
    private val fragment: MainFragment,
    private val map: BaiduMap,
    private val stayPoint: StayPointBean,
    private val navController: NavController,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (kind != 0) throw IllegalStateException("RouteClickAction has no kind $kind")
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(stayPoint.geo.latitude, stayPoint.geo.longitude)))
        val maps = LogConfig.fetchAll()
        if (maps.isEmpty() || !fragment.isAdded) return
        val bundle = Bundle(2)
        bundle.putStringArray("maps", maps.toTypedArray())
        bundle.putParcelable("bean", stayPoint)
        navController.navigate(R.id.destNavApp, bundle, null)
    }
}
