package app.task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/** GETs the signed map-API URLs (reverse geocoding, place search) built by MapApiRequest.buildUrl. */
object ReverseGeocodeService {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /** The response of one GET on the IO dispatcher; the caller closes its body. */
    suspend fun poi(url: String): Response = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).get().build()).execute()
    }
}
