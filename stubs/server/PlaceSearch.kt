// Stand-in for the Baidu map SDK's web place search (api.map.baidu.com .../place/v2/search), which
// cannot be had here: the app's place search goes to this server (AppConstants.MAP_API_URL follows
// app.server) and is answered from the places the store holds. Also the in-process view of the
// users' places (regular stay points) and stays (temporary stay points) for tests.
package server

import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

/** A place the place search knows: its name, Baidu tags ("房地产;住宅区"), position and address. */
data class SearchPlace(val name: String, val tag: String, val lat: Double, val lng: Double, val address: String = "")

/** One of a user's places (regular stay point, "frequent place"). */
data class StayPlace(val id: Long, val userId: Long, val name: String, val locType: Int, val lat: Double, val lng: Double)

/** One of a user's stays (temporary stay point, "recent place"); endTime null while it lasts. */
data class StayVisit(
    val id: Long, val userId: Long, val name: String?, val locType: Int, val lat: Double, val lng: Double,
    val startTime: Long, val endTime: Long?, val regularId: Long?,
)

/** Adds a place the place search will find. */
fun StubServer.addSearchPlace(place: SearchPlace) = synchronized(lock) { st.searchPlaces += place }

/** The user's places, newest stay first (as listStayRegular). */
fun StubServer.stayPlaces(userId: Long): List<StayPlace> = synchronized(lock) {
    st.regulars.values.filter { it.userId == userId }.sortedByDescending { it.lastStayTime }
        .map { StayPlace(it.id, it.userId, it.name, it.locType, it.lat, it.lng) }
}

/** The user's stays, newest first. */
fun StubServer.stayVisits(userId: Long): List<StayVisit> = synchronized(lock) {
    st.temps.values.filter { it.userId == userId }
        .sortedWith(compareByDescending<StayTemp> { it.startTime }.thenByDescending { it.id })
        .map { StayVisit(it.id, it.userId, it.name, it.locType, it.lat, it.lng, it.startTime, it.endTime, it.regularId) }
}

/**
 * Marks a new place named [name] (kind [locType]) where the user is, as the app's createLocStay
 * does; the user must have reported a location. Returns the place's id.
 */
fun StubServer.markPlace(userId: Long, name: String, locType: Int): Long = synchronized(lock) {
    val u = st.user(userId) ?: throw IllegalArgumentException("no user $userId")
    createLocStay(u, null, name, locType).id
}

/**
 * GET /sdkproxy/v2/lbs_androidsdk/place/v2/search?query=a$b&location=lat,lng&radius=&radius_limit=
 * &page_num=&page_size=...: the places within radius (metres, default 1000; all places when
 * radius_limit is not "true") whose name holds one of the '$'-separated terms or whose tags hold
 * one, nearest first, in the place API's JSON ({status, message, total, results: [{name, location,
 * address, detail_info: {tag, distance}}]}). Status 2 for a missing query or location.
 */
internal fun StubServer.placeSearch(request: RecordedRequest, segs: List<String>): MockResponse {
    if (segs != listOf("sdkproxy", "v2", "lbs_androidsdk", "place", "v2", "search")) {
        return jsonResponse(404, obj("status" to 404, "message" to "no such service"))
    }
    val url = request.url
    val terms = url.queryParameter("query")?.split('$')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    val at = url.queryParameter("location")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
    if (terms.isEmpty() || at == null || at.size != 2) {
        return jsonResponse(200, obj("status" to 2, "message" to "Parameter Invalid"))
    }
    val radius = url.queryParameter("radius")?.toDoubleOrNull() ?: 1000.0
    val limited = url.queryParameter("radius_limit") == "true"
    val pageSize = (url.queryParameter("page_size")?.toIntOrNull() ?: 10).coerceIn(1, 20)
    val pageNum = (url.queryParameter("page_num")?.toIntOrNull() ?: 0).coerceAtLeast(0)
    val found = synchronized(lock) { st.searchPlaces.toList() }
        .filter { p -> terms.any { t -> p.name.contains(t) || p.tag.split(';').any { it == t } } }
        .map { it to distanceMeters(at[0], at[1], it.lat, it.lng) }
        .filter { !limited || it.second <= radius }
        .sortedBy { it.second }
    val page = found.drop(pageNum * pageSize).take(pageSize).map { (p, d) ->
        obj(
            "name" to p.name, "location" to geo(p.lat, p.lng), "address" to p.address,
            "detail_info" to obj("tag" to p.tag, "distance" to d.toInt()),
        )
    }
    return jsonResponse(200, obj("status" to 0, "message" to "ok", "total" to found.size, "results" to page))
}
