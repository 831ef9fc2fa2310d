/*
 * Turns a map point into an Address through HTTP reverse geocoding. reverseGeocode waits for the
 * map SDK's auth token, builds the request URL, runs a blocking OkHttp call and decodes the JSON
 * body with Moshi. ReverseGeocodeSuspend kind 0 applies it to a GeoPoint. pollSearch is a separate
 * producer that emits Unit every 3 seconds.
 */
package app.flow2

import android.util.Log
import app.executor.LogConfig
import app.core.ConfigHolder
import app.core.LogLevel
import network.DnsResolver
import search.request.ReverseGeocodingRequest
import com.baidu.mapapi.http.HttpClient
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.Address
import `fun`.calrovel.app.bean.ReverseGeocodeBean
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun GeoPoint.reverseGeocode(): Address? {
    // The point (0, 0) counts as no location and returns null without a request.
    if (this.latitude == 0.0 && this.longitude == 0.0) return null
    // 等待授权就绪
    while (true) {
        // Polls every 500 ms with no limit; cancelling the coroutine ends the wait at delay.
        val token = HttpClient.getAuthToken()
        if (!token.isNullOrEmpty()){
            break
        }
        delay(500)
    }

    val url = ReverseGeocodingRequest(
        this.latitude,
        this.longitude,
        false,
        3564
    ).buildUrl()

    try {
        // execute blocks the calling thread, and a new client using DnsResolver.INSTANCE is built
        // on every lookup.
        val response = OkHttpClient.Builder().dns(DnsResolver.INSTANCE).build().newCall(Request.Builder().url(url).build()).execute()

        val body = response.body ?: return null

        val source = body.source() ?: return null

        // use closes the source even when parsing throws.
        val reverseGeocodeBean = source.use {
            ConfigHolder.moshi
                .adapter(ReverseGeocodeBean::class.java)
                .fromJson(it)
        }

        return reverseGeocodeBean?.result?.address

    }catch (e: CancellationException){
        throw e
    }catch (e: Throwable){
        if (LogLevel.Warn >= LogConfig.level) {
            Log.w("FLog.Map", "ApiSearchOption.ReverseGeocoding", e)
        }
        return null
    }
}

internal suspend fun ProducerScope<Unit>.pollSearch(): Nothing {
    while (true) {
        // The delay comes first, so the first Unit is sent after 3 s; send suspends while the
        // channel cannot take it.
        delay(3000)
        send(Unit)
    }
}

/**
 * The map area view model's address lookup (Java form (arity, continuation, kind), used with
 * mapLatest): kind 0 turns the map centre (a GeoPoint) into its Address (AddressLineSuspend picks
 * the line for the zoom level), null when unknown.
 */
class ReverseGeocodeSuspend(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as GeoPoint).reverseGeocode()
        else -> throw IllegalStateException("ReverseGeocodeSuspend kind $kind is not written yet")
    }
}
