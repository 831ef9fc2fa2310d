package repository

import app.net3.LocationStore
import `fun`.calrovel.app.bean.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's own position, as the last location the app stored (null before any). */
object LocationRepository {
    val myLocation: StateFlow<GeoPoint?>
        get() = MutableStateFlow(LocationStore.getLastLocation()?.let { GeoPoint(it.latitude, it.longitude) })
}
