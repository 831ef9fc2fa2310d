package app.geo.tasks

import android.util.Log
import app.core.ConfigHolder
import app.executor.LogConfig
import app.core.LogLevel
import com.squareup.moshi.JsonReader
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.PoiSearchResult
import `fun`.calrovel.app.bean.TempPointBean
import network.DnsResolver
import search.request.NearbySearchRequest

class PoiSearchJob(
    private val geoPoint: GeoPoint,
    private val keyword: String,
    private val searchRequest: PointSearchViewModel
) {

    suspend operator fun invoke(): List<TempPointBean> {
        // An empty keyword searches a fixed list of category names separated by '$'.
        val types = if (keyword.isEmpty()) {
            "美食\$酒店\$旅游景点\$购物\$休闲娱乐\$运动健身\$教育培训\$医疗\$交通设施\$房地产"
        } else {
            keyword
        }

        val request = NearbySearchRequest(
            geoPoint.latitude,
            geoPoint.longitude,
            types
        ).buildUrl()

        // A missing body ends in an empty list.
        val response = app.task.ReverseGeocodeService.poi(request).body

        val payload = response?.source()

        val searchResults = if (response != null && payload != null) {
            // use closes the source whether parsing succeeds or fails.
            payload.use { body ->
                val result = try {
                    ConfigHolder.moshi
                        .adapter(PoiSearchResult::class.java)
                        .fromJson(JsonReader.of(body))
                } catch (e: Exception) {
                    // The log gets only what the reader had not already consumed. A parse failure
                    // is treated as no results.
                    if (LogLevel.Warn >= LogConfig.level) {
                        Log.w("FLog.Search", body.readUtf8(), e)
                    }
                    null
                }
                result?.results
            }
        } else null

        if (searchResults.isNullOrEmpty()) {
            return emptyList()
        }

        val output = ArrayList<TempPointBean>()

        searchResults.forEach { poi ->
            val tags = poi.detail?.tag?.split(';')

            val mapped = tags?.takeIf { it.isNotEmpty() }
                ?.let { list ->
                    val locType = PointTypeInfo.entries.firstOrNull {
                        // Only the first two tags are checked. The first PointTypeInfo entry in
                        // declaration order that matches either one wins.
                        it.tag == list[0] || (list.size > 1 && it.tag == list[1])
                    }?.typeId ?: return@let null

                    TempPointBean(
                        name = poi.name,
                        geo = poi.location,
                        distance = poi.detail!!.distance,
                        address = poi.address.ifEmpty { poi.name },
                        locType = locType
                    ).apply {
                        highlight(keyword, searchRequest.highlightSpan)
                    }
                }

            mapped?.let { output.add(it) }
        }

        return output
    }
}
