package repository

import app.model2.LocationBean
import app.net3.LocationStore
import `fun`.calrovel.app.bean.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's own position, as the last location the app stored (null before any). */
object LocationRepository {
    private val state = MutableStateFlow(LocationStore.getLastLocation()?.let { GeoPoint(it.latitude, it.longitude) })

    val myLocation: StateFlow<GeoPoint?>
        get() = state

    /** Called where the app stores a newer location, so collectors of myLocation follow it. */
    @JvmStatic
    fun onLocationStored(bean: LocationBean) {
        state.value = GeoPoint(bean.latitude, bean.longitude)
    }
}
