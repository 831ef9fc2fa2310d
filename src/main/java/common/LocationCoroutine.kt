package common

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import kotlinx.coroutines.CoroutineScope
import util.Density

/**
 * The moment location screen's cover marker (kind 1): loads the moment's cover (url) as a small
 * bitmap and puts it on the map at latLng. A failed load leaves the map without a marker.
 */
class LocationCoroutine(
    private val url: String,
    private val fragment: Fragment,
    private val latLng: LatLng,
    private val map: BaiduMap,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val size = Density.dp(60)
        val request = ImageRequest.Builder(context).data(url).size(size, size).allowHardware(false).build()
        val result = Coil.imageLoader(context).execute(request) as? SuccessResult ?: return
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return
        map.addOverlay(MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
    }
}
