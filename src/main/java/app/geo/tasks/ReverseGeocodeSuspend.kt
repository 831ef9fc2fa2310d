/*
 * Looks up an address for a coordinate with a reverse-geocoding request and parses the response
 * body with Moshi into ReverseGeocodeBean. The fragment extension writes a formatted address into
 * a stay-point row's text view. The class accepts several location types and returns the bean's
 * result, or null. Both rethrow coroutine cancellation and log other failures at warn level.
 */
package app.geo.tasks

import android.util.Log

import `fun`.calrovel.app.bean.ReverseGeocodeBean
import `fun`.calrovel.app.ui.point.StayPointsFragment

import app.net3.AddressFormatter
import app.core.ConfigHolder
import app.executor.LogConfig
import app.core.LogLevel
import search.request.ReverseGeocodingRequest
import app.friend.binding.FragStayPointsBinding
import app.task.ReverseGeocodeService
import java.util.concurrent.CancellationException

/**
 * 反向地理
 */
suspend fun StayPointsFragment.reverseGeocodeItem(itemViewBinding: FragStayPointsBinding, position: Int) {
    val geoPoint = list[position].geo
    val url = ReverseGeocodingRequest(geoPoint.latitude, geoPoint.longitude, false, 3564).buildUrl()
    val textView = itemViewBinding.address
    // 取消异常继续抛出，其余异常记为失败
    val response: Result<ReverseGeocodeBean?> = try {
        // A missing body or source counts as success with no bean, so the view is cleared without
        // logging a warning.
        val source = ReverseGeocodeService.poi(url).body?.source()
        if (source == null) {
            Result.success(null)
        } else {
            // use closes the source after parsing, even when fromJson throws.
            source.use { Result.success(ConfigHolder.moshi.adapter(ReverseGeocodeBean::class.java).fromJson(it)) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    val error = response.exceptionOrNull()
    // The warning is logged only when the configured level is at or below Warn.
    if (error != null && LogLevel.Warn >= LogConfig.level) {
        Log.w("FLog.Map", "ApiSearchOption.ReverseGeocoding", error)
    }
    // Text stays null when the request failed, nothing was parsed or the formatted address is
    // blank. When address details are present, AddressFormatter builds the text from them and the
    // formatted address.
    var text: String? = null
    val result = response.getOrNull()?.result
    if (result != null) {
        val formattedAddress = result.formattedAddress
        if (!formattedAddress.isBlank()) {
            val addressInfo = result.address
            text = if (addressInfo == null) formattedAddress else AddressFormatter.format(addressInfo, formattedAddress)
        }
    }
    // Assigning null clears whatever address the view showed before.
    textView.text = text
}

/**
 * mapLatest step of MapAreaViewModel (Java form (arity, completion, kind)): the reverse-geocoding
 * result (ReverseGeocodeBean.result, whose address level AddressLineSuspend picks by zoom) of a
 * location (GeoPoint, LatLng or LocationBean), or null when the lookup fails or finds nothing.
 */
class ReverseGeocodeSuspend(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(location: Any?): Any? {
        // Any other type, including null, returns null without sending a request.
        val (lat, lng) = when (location) {
            is `fun`.calrovel.app.bean.GeoPoint -> location.latitude to location.longitude
            is com.baidu.mapapi.model.LatLng -> location.latitude to location.longitude
            is app.model2.LocationBean -> location.latitude to location.longitude
            else -> return null
        }
        val url = ReverseGeocodingRequest(lat, lng, false, 3564).buildUrl()
        val bean = try {
            ReverseGeocodeService.poi(url).body?.source()?.use {
                ConfigHolder.moshi.adapter(ReverseGeocodeBean::class.java).fromJson(it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Unlike the extension, a missing body here returns null without a log, and only
            // thrown failures are logged.
            if (LogLevel.Warn >= LogConfig.level) Log.w("FLog.Map", "ApiSearchOption.ReverseGeocoding", e)
            null
        }
        // Null when there was no body, parsing gave nothing or the request failed.
        return bean?.result
    }
}
