// Stand-in for the app's own server: locations and presence. Location and status updates (from
// the websocket, or reportLocation/reportStatus in-process) are stored, turned into stays
// (temporary stay points) and visited cells, and pushed to the friends allowed to see them;
// per-friend precision (locStatus 0 precise, 1 frozen) decides what each friend gets.
package server

private const val TRACK_LIMIT = 20_000

/** What `viewer` may see of `owner`'s location: the live point, a frozen one, or nothing. */
internal fun StubServer.visibleLocation(viewer: Long, owner: User): Loc? {
    if (viewer == owner.id) return owner.location
    if (st.eitherBlocked(viewer, owner.id)) return null
    val rel = st.rel(owner.id, viewer) ?: return null
    return if (rel.locStatus == 1) rel.frozen else owner.location
}

/** Whether `viewer` sees `owner`'s live location (own, or a friend with precise access). */
internal fun StubServer.seesLive(viewer: Long, owner: User): Boolean =
    viewer == owner.id || (!st.eitherBlocked(viewer, owner.id) && st.rel(owner.id, viewer)?.locStatus == 0)

internal fun StubServer.currentLocType(u: User): Int = u.openStayId?.let { st.temps[it] }?.locType ?: 0

private fun StubServer.nearestRegular(u: User, lat: Double, lng: Double): StayRegular? =
    st.regulars.values.filter { it.userId == u.id }
        .map { it to distanceMeters(lat, lng, it.lat, it.lng) }
        .filter { it.second <= stayRadiusMeters }
        .minByOrNull { it.second }?.first

private fun StubServer.closeStay(u: User, endTime: Long) {
    val t = u.openStayId?.let { st.temps[it] }
    if (t != null && t.endTime == null) t.endTime = maxOf(endTime, t.startTime)
    u.openStayId = null
}

private fun StubServer.openStay(u: User, lat: Double, lng: Double, start: Long, regular: StayRegular?) {
    closeStay(u, start)
    val t = StayTemp(st.nextId(), u.id, regular?.name, regular?.locType ?: 0, regular?.lat ?: lat, regular?.lng ?: lng, start, regular?.id)
    st.temps[t.id] = t
    u.openStayId = t.id
    regular?.let { it.lastStayTime = start; it.days += start / 86400 }
}

/**
 * createLocStay: the user is at (or has been at) a place, at their current location: an existing
 * place of theirs (regularId) or a new one named name of kind locType. Opens a stay there.
 */
internal fun StubServer.createLocStay(me: User, regularIdParam: Long?, nameParam: String?, locType: Int): StayRegular {
    val here = me.location ?: badRequest("暂未获取到你的位置")
    val now = nowSec()
    val regular = when (val regularId = regularIdParam?.takeIf { it != 0L }) {
        null -> {
            val name = nameParam?.trim().orEmpty()
            if (name.isEmpty()) badRequest("请填写地点名称")
            if (name.length > 30) badRequest("地点名称最多 30 个字")
            val p = StayRegular(st.nextId(), me.id, name, locType, here.lat, here.lng, now)
            st.regulars[p.id] = p
            p
        }
        else -> st.regulars[regularId]?.takeIf { it.userId == me.id } ?: notFound("地点不存在")
    }
    if (me.anchor == null || distanceMeters(me.anchor!!.lat, me.anchor!!.lng, here.lat, here.lng) > stayRadiusMeters) me.anchor = here
    openStay(me, regular.lat, regular.lng, now, regular)
    realtime.pushLocation(me, here, st.friendIds(me.id).filter { seesLive(it, me) })
    return regular
}

/**
 * delStayRegular/{id}: deletes one of the user's places for good, with its stays. The map sends a
 * place's id; the stay sheet sends the id of the stay it shows (a stay at a place deletes that
 * place, a stay at no place just that stay).
 */
internal fun StubServer.deleteStayRegular(me: User, id: Long) {
    val regular = st.regulars[id]?.takeIf { it.userId == me.id }
    val stay = if (regular == null) st.temps[id]?.takeIf { it.userId == me.id } ?: notFound("地点不存在") else null
    val place = regular ?: stay?.regularId?.let { st.regulars[it] }?.takeIf { it.userId == me.id }
    val gone = st.temps.values.filter { it.id == stay?.id || (place != null && it.regularId == place.id) }.map { it.id }
    place?.let { st.regulars.remove(it.id) }
    gone.forEach { st.temps.remove(it) }
    if (me.openStayId in gone) me.openStayId = null
}

/** A new location of a user: track, stay detection, pushes (type 50) to friends. */
internal fun StubServer.updateLocation(u: User, loc: Loc) {
    val prev = u.location
    u.location = loc
    u.track.addLast(loc)
    while (u.track.size > TRACK_LIMIT) u.track.removeFirst()
    val a = u.anchor
    if (a == null || distanceMeters(a.lat, a.lng, loc.lat, loc.lng) > stayRadiusMeters) {
        closeStay(u, prev?.time ?: loc.time)
        u.anchor = loc
    } else if (u.openStayId == null && loc.time - a.time >= stayMinSeconds) {
        openStay(u, a.lat, a.lng, a.time, nearestRegular(u, a.lat, a.lng))
    } else {
        u.openStayId?.let { st.temps[it] }?.regularId?.let { st.regulars[it] }?.let {
            it.lastStayTime = loc.time
            it.days += loc.time / 86400
        }
    }
    realtime.pushLocation(u, loc, st.friendIds(u.id).filter { seesLive(it, u) })
}

/** New battery / charging / online values of a user: pushes (type 51) to friends. */
internal fun StubServer.updateStatus(u: User, battery: Int, charging: Int, online: Int) {
    u.battery = battery
    u.charging = charging
    u.reportedOnline = online
    if (online == 0) u.offlineTime = nowSec()
    realtime.pushStatus(u)
}

internal fun StubServer.userStatusJson(viewer: User, t: User, loc: Loc): Map<String, Any?> {
    val live = seesLive(viewer.id, t)
    val here = viewer.location
    return obj(
        "id" to t.id,
        "name" to displayName(viewer.id, t),
        "avatar" to t.avatar,
        "locType" to if (live) currentLocType(t) else 0,
        "stayGeoPoint" to geo(loc.lat, loc.lng),
        "direction" to if (live) loc.direction?.toDouble() else null,
        "speed" to if (live) loc.speed?.toDouble() else null,
        "onlineStatus" to t.online,
        "batteryCapacity" to t.battery,
        "batteryStatus" to t.charging,
        "startTime" to if (live) (t.anchor?.time ?: loc.time) else loc.time,
        "switchLineTime" to (t.offlineTime ?: 0L),
        "distance" to here?.let { distanceMeters(it.lat, it.lng, loc.lat, loc.lng) },
    )
}

private fun tempJson(t: StayTemp) = obj(
    "id" to t.id, "userId" to t.userId, "name" to t.name, "locType" to t.locType,
    "stayGeoPoint" to geo(t.lat, t.lng), "startTime" to t.startTime, "endTime" to t.endTime, "regularId" to t.regularId,
)

private fun regularJson(p: StayRegular) = obj(
    "id" to p.id, "userId" to p.userId, "name" to p.name, "locType" to p.locType,
    "stayGeoPoint" to geo(p.lat, p.lng), "lastStayTime" to p.lastStayTime, "durationDay" to p.days.size,
)

/** Edge of a cell of the footprint grid for an H3-like resolution (2 coarse .. 10 fine), degrees. */
private fun cellDegrees(res: Int): Double = 1107.712591 / Math.pow(Math.sqrt(7.0), res.coerceIn(0, 15).toDouble()) * 2 / 111.32

internal fun StubServer.placeRoutes(r: Router) {
    r.post("/api/friend/listRealtime") { c ->
        val me = c.me
        val bounds = Bounds.of(c.json())
        (listOf(me.id) + st.friendIds(me.id)).mapNotNull { st.user(it) }
            .mapNotNull { f -> visibleLocation(me.id, f)?.let { f to it } }
            .filter { (_, l) -> bounds == null || bounds.contains(l.lat, l.lng) }
            .map { (f, l) -> userStatusJson(me, f, l) }
    }

    r.get("/api/friend/getRealtime") { c ->
        val me = c.me
        val t = targetUser(c.long("friendId"))
        val loc = visibleLocation(me.id, t)
        obj(
            "id" to t.id, "no" to t.no, "name" to displayName(me.id, t), "avatar" to t.avatar, "gender" to t.gender,
            "onlineStatus" to if (st.isFriend(me.id, t.id) || t.id == me.id) t.online else 0,
            "locType" to if (seesLive(me.id, t)) currentLocType(t) else 0,
            "stayGeoPoint" to loc?.let { geo(it.lat, it.lng) },
        )
    }

    r.post("/api/friend/pageFriendLoc") { c ->
        val me = c.me
        val key = c.param("key")?.trim().orEmpty()
        val here = me.location
        val rows = sortedFriends(me.id).filter { matches(me.id, it, key) }
            .mapNotNull { f -> visibleLocation(me.id, f)?.let { f to it } }
            .sortedBy { (_, l) -> here?.let { distanceMeters(it.lat, it.lng, l.lat, l.lng) } ?: 0.0 }
            .map { (f, l) ->
                val rel = st.rel(me.id, f.id)
                obj(
                    "id" to f.id, "name" to f.name, "avatar" to f.avatar, "labelStatus" to (rel?.labelStatus ?: 0),
                    "friendMark" to rel?.mark, "stayGeoPoint" to geo(l.lat, l.lng),
                )
            }
        c.paging().slice(rows)
    }

    r.post("/api/loc/listStayTemp") { c ->
        val me = c.me
        val t = c.optLong("userId")?.let { targetUser(it) } ?: me
        if (!seesLive(me.id, t)) return@post emptyList<Any>()
        val since = nowSec() - 7 * 86400
        st.temps.values.filter { it.userId == t.id && (it.endTime ?: Long.MAX_VALUE) >= since }
            .sortedWith(compareByDescending<StayTemp> { it.startTime }.thenByDescending { it.id })
            .map { tempJson(it) }
    }

    r.post("/api/loc/listStayRegular") { c ->
        val me = c.me
        val t = c.optLong("userId")?.let { targetUser(it) } ?: me
        if (!seesLive(me.id, t)) return@post emptyList<Any>()
        st.regulars.values.filter { it.userId == t.id }.sortedByDescending { it.lastStayTime }.map { regularJson(it) }
    }

    r.post("/api/loc/listNearbyStayRegular") { c ->
        val me = c.me
        val name = c.param("name")?.trim().orEmpty()
        val here = me.location
        st.regulars.values.filter { it.userId == me.id && (name.isEmpty() || it.name.contains(name, ignoreCase = true)) }
            .map { it to (here?.let { h -> distanceMeters(h.lat, h.lng, it.lat, it.lng) } ?: 0.0) }
            .filter { it.second <= 1000 || here == null }
            .sortedBy { it.second }
            .map { (p, _) ->
                obj(
                    "id" to p.id, "userId" to p.userId, "name" to p.name, "locType" to p.locType,
                    "stayGeoPoint" to geo(p.lat, p.lng), "startTime" to p.lastStayTime, "regularId" to p.id,
                )
            }
    }

    r.post("/api/loc/createLocStay") { c ->
        createLocStay(c.me, c.optLong("regularId"), c.param("name"), c.optInt("locType") ?: 0)
        Unit
    }

    r.delete("/api/loc/delStayRegular/{id}") { c ->
        deleteStayRegular(c.me, c.pathLong("id"))
        Unit
    }

    r.delete("/api/loc/delStayTemp/{id}") { c ->
        val me = c.me
        val t = st.temps[c.pathLong("id")]?.takeIf { it.userId == me.id } ?: notFound("记录不存在")
        st.temps.remove(t.id)
        if (me.openStayId == t.id) me.openStayId = null
        Unit
    }

    r.post("/api/loc/listStayCell") { c ->
        val me = c.me
        val body = c.json()
        val bounds = Bounds.of(body)
        val size = cellDegrees(asLong(body["res"])?.toInt() ?: 10)
        val cells = LinkedHashSet<Pair<Long, Long>>()
        for (l in me.track) {
            if (bounds != null && !bounds.contains(l.lat, l.lng)) continue
            cells += Math.floor(l.lat / size).toLong() to Math.floor(l.lng / size).toLong()
        }
        cells.map { (i, j) -> geo((i + 0.5) * size, (j + 0.5) * size) }
    }
}
