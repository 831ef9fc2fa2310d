package app.flow

import `fun`.calrovel.app.bean.stayGeoPoint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import kotlinx.coroutines.Job
import app.core.Session
import app.flow2.MapAreaViewModel
import app.flow2.MainViewModel
import app.flow2.FlagCommand
import app.map.marker.ClusterData
import androidx.core.math.MathUtils
import app.net3.LocationStore
import app.util5.MapApiRequest
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.MomentQueryBean
import `fun`.calrovel.app.bean.UserStatusBean
import `fun`.calrovel.app.ui.main.MainFragment

/**
 * The main map's callbacks, split out of [ViewActionHandler] (same kinds, same arguments): the geo
 * search restarted after its job (0), MainFragment's insets (3) and the moments query of the visible
 * map area (4).
 */
class MainMapViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val job = target as Job
                val state = arg as MapAreaViewModel
                val command = value as FlagCommand
                // The target job is cancelled before the new command is submitted.
                job.cancel(null)
                (state as MainViewModel).submit(command)
                return Unit
            }
            3 -> {
                val fragment = target as MainFragment
                val root = arg as ConstraintLayout
                val insets = value as WindowInsetsCompat
                // The insets are kept on the fragment before use. The root gets navigation-bar
                // (type 2) padding, and the guideline starts below the status-bar (type 1) top
                // inset.
                fragment.windowInsets = insets
                val navigationBarInsets = insets.getInsets(2)
                MapApiRequest.applyPadding(root, navigationBarInsets)
                val binding = fragment.locationPermissionHelper
                if (binding != null) {
                    val guideline = binding.guideline
                    if (guideline != null) {
                        guideline.setGuidelineBegin(insets.getInsets(1).top)
                    }
                }
                // Returning CONSUMED stops these insets from being dispatched further to child
                // views.
                return WindowInsetsCompat.CONSUMED
            }
            4 -> {
                val fragment = target as MainFragment
                val navController = arg as NavController
                val timestamp = value as Long
                val bounds = fragment.mapView.map.mapStatus.bound
                // Each axis is widened to a grid step: the smallest power of two strictly greater
                // than the rounded-up span, capped at 45 for latitude and 60 for longitude. For a
                // span of 5.3, ceil gives 6 and numberOfLeadingZeros(6) is 29, so the step is 1
                // shl 3 = 8. A span of 8 gives 16, and a span of 0 gives 1.
                var latSpan = Math.ceil(bounds.northeast.latitude - bounds.southwest.latitude).toInt()
                val latZoom = MathUtils.clamp(1 shl (32 - Integer.numberOfLeadingZeros(latSpan)), 1, 45)
                // The edges snap outward to multiples of the step, so nearby viewports yield the
                // same box. With a step of 8, north 31.2 becomes 8 * ceil(3.9) = 32 and south 25.9
                // becomes 8 * floor(3.24) = 24. Latitude is then limited to ±75.
                val northEastLat = MathUtils.clamp(latZoom * Math.ceil(bounds.northeast.latitude / latZoom), -75.0, 75.0)
                val southWestLat = MathUtils.clamp(latZoom * Math.floor(bounds.southwest.latitude / latZoom), -75.0, 75.0)
                // latSpan is reused here for the longitude span. If the span is negative,
                // numberOfLeadingZeros is 0, and an Int shift by 32 is masked to 0, so the step
                // becomes 1.
                latSpan = Math.ceil(bounds.northeast.longitude - bounds.southwest.longitude).toInt()
                val lonZoom = MathUtils.clamp(1 shl (32 - Integer.numberOfLeadingZeros(latSpan)), 1, 60)
                val northEastLon = MathUtils.clamp(lonZoom * Math.ceil(bounds.northeast.longitude / lonZoom), -180.0, 180.0)
                val southWestLon = MathUtils.clamp(lonZoom * Math.floor(bounds.southwest.longitude / lonZoom), -180.0, 180.0)
                val clusterData = fragment.getMainViewModel().clusterData.value as ClusterData
                val status = clusterData.dataMap[Session.getUserId()] as UserStatusBean?
                val anchor = status?.stayGeoPoint ?: LocationStore.getLastLocation()?.let {
                    GeoPoint(it.latitude, it.longitude)
                }
                val query = MomentQueryBean(
                    northEastLat, northEastLon,
                    southWestLat, southWestLon,
                    timestamp, anchor
                )
                val args = android.os.Bundle().apply {
                    putParcelable("query", query)
                }
                navController.navigate(R.id.destMoments, args, null)
                return Unit
            }
            else -> throw IllegalArgumentException("MainMapViewActions kind $caseId")
        }
    }
}
