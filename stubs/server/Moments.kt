// Stand-in for the app's own server: moments (photo/video posts with a place), their visibility
// (lookStatus 0 all, 1 friends, 2 self, 3 deleted), likes, views and comments.
package server

/** Whether `viewer` may see moment `m`. onMap: the map also hides strangers' moments of users whose worldStatus is 0. */
internal fun StubServer.canSee(viewer: Long, m: Moment, onMap: Boolean = false): Boolean {
    if (m.lookStatus == 3) return false
    val owner = st.user(m.owner) ?: return false
    if (m.owner == viewer) return true
    if (st.eitherBlocked(viewer, m.owner)) return false
    val friend = st.isFriend(viewer, m.owner)
    return when (m.lookStatus) {
        0 -> friend || !onMap || owner.worldStatus == 1
        1 -> friend
        else -> false
    }
}

private fun StubServer.visibleMoment(viewer: Long, id: Long): Moment {
    val m = st.moments[id] ?: notFound("动态不存在")
    if (!canSee(viewer, m)) notFound("动态不存在或已删除")
    return m
}

internal fun StubServer.momentJson(viewer: Long, m: Moment): Map<String, Any?> {
    val owner = st.user(m.owner)
    return obj(
        "id" to m.id,
        "userId" to m.owner,
        "userName" to (owner?.let { displayName(viewer, it) } ?: ""),
        "userAvatar" to (owner?.avatar ?: ""),
        "gender" to (owner?.gender ?: 0),
        "locationName" to m.locationName,
        "recordPoint" to geo(m.lat, m.lng),
        "fileType" to m.fileType,
        "mediaUrl" to m.mediaUrl,
        "mediaRatio" to m.mediaRatio,
        "coverUrl" to m.coverUrl,
        "content" to m.content,
        "animationType" to (m.likes[viewer] ?: -1),
        "commentCounts" to st.comments.values.count { it.momentId == m.id },
        "likeCounts" to m.likes.size,
        "likeStatus" to if (m.likes.containsKey(viewer)) 1 else 0,
        "lookCounts" to m.viewers.size,
        "lookStatus" to m.lookStatus,
        "createdAt" to m.createdAt,
    )
}

private fun StubServer.commentJson(k: Comment, momentOwner: Long): Map<String, Any?> {
    val sender = st.user(k.sender)
    val reply = if (k.replyUserId != 0L) st.user(k.replyUserId) else null
    return obj(
        "id" to k.id,
        "momentId" to k.momentId,
        "pid" to k.pid,
        "content" to k.content,
        "replyUserId" to k.replyUserId,
        "replyUserName" to (reply?.name ?: ""),
        "replyUserRole" to if (reply != null && reply.id == momentOwner) 1 else 0,
        "sendUserAvatar" to (sender?.avatar ?: ""),
        "sendUserId" to k.sender,
        "sendUserName" to (sender?.name ?: ""),
        "sendUserRole" to if (k.sender == momentOwner) 1 else 0,
        "createdAt" to k.createdAt,
    )
}

/** Moments on the map: visible, recent (momentMapTtlSeconds), inside the bounds, newest first. */
private fun StubServer.onMap(viewer: Long, bounds: Bounds?): List<Moment> {
    val since = nowSec() - momentMapTtlSeconds
    return st.moments.values
        .filter { it.createdAt >= since && canSee(viewer, it, onMap = true) && (bounds == null || bounds.contains(it.lat, it.lng)) }
        .sortedByDescending { it.id }
}

internal fun StubServer.momentRoutes(r: Router) {
    r.post("/api/moment/publish") { c ->
        val me = c.me
        val b = c.json()
        val content = b["content"]?.let { asText(it) }.orEmpty()
        if (content.length > 500) badRequest("内容最多 500 个字")
        val mediaUrl = b["mediaUrl"]?.let { asText(it) }.orEmpty()
        val coverUrl = b["coverUrl"]?.let { asText(it) }.orEmpty()
        if (mediaUrl.isEmpty() && coverUrl.isEmpty()) badRequest("缺少图片或视频")
        val look = asLong(b["lookStatus"])?.toInt() ?: 0
        if (look !in 0..2) badRequest("lookStatus 只能是 0、1、2")
        var lat = asDouble(b["lat"]) ?: 0.0
        var lng = asDouble(b["lng"]) ?: 0.0
        if (lat == 0.0 && lng == 0.0) me.location?.let { lat = it.lat; lng = it.lng }
        val m = Moment(
            st.nextId(), me.id, content, asLong(b["fileType"])?.toInt() ?: 0, mediaUrl,
            b["mediaRatio"]?.let { asText(it) } ?: "1:1", coverUrl, lat, lng,
            b["locationName"]?.let { asText(it) }.orEmpty(), look, nowSec(),
        )
        st.moments[m.id] = m
        Unit
    }

    r.post("/api/moment/page") { c ->
        val me = c.me.id
        val owner = c.optLong("userId") ?: me
        val list = st.moments.values.filter { it.owner == owner && canSee(me, it) }.sortedByDescending { it.id }
        c.paging().slice(list.map { momentJson(me, it) })
    }

    r.post("/api/moment/map/page") { c ->
        val me = c.me.id
        val b = c.json()
        val first = asLong(b["momentId"])?.takeIf { it != 0L }
        val list = onMap(me, Bounds.of(b)).sortedByDescending { if (it.id == first) Long.MAX_VALUE else it.id }
        val page = (asLong(b["page"]) ?: 1L).toInt().coerceAtLeast(1)
        val size = (asLong(b["size"]) ?: 4L).toInt().let { if (it <= 0) 4 else it.coerceAtMost(200) }
        Paging(page, size).slice(list.map { momentJson(me, it) })
    }

    r.post("/api/moment/map/list") { c ->
        val me = c.me.id
        onMap(me, Bounds.of(c.json())).map { m ->
            obj("id" to m.id, "userName" to (st.user(m.owner)?.let { displayName(me, it) } ?: ""), "recordPoint" to geo(m.lat, m.lng), "coverUrl" to m.coverUrl)
        }
    }

    r.get("/api/moment/get/{momentId}") { c ->
        val me = c.me.id
        val m = visibleMoment(me, c.pathLong("momentId"))
        if (m.owner != me) m.viewers += me
        momentJson(me, m)
    }

    r.post("/api/moment/like") { c ->
        val me = c.me.id
        val m = visibleMoment(me, c.long("momentId"))
        m.likes[me] = c.optInt("animationType") ?: 0
        Unit
    }

    r.put("/api/moment/update/lookAuth") { c ->
        val me = c.me.id
        val m = st.moments[c.long("momentId")]?.takeIf { it.owner == me && it.lookStatus != 3 } ?: notFound("动态不存在")
        m.lookStatus = c.int("lookStatus").takeIf { it in 0..3 } ?: badRequest("lookStatus 只能是 0、1、2、3")
        Unit
    }

    r.post("/api/moment/comment/list") { c ->
        val me = c.me.id
        val b = c.json()
        val m = visibleMoment(me, asLong(b["accuseId"]) ?: badRequest("缺少参数 accuseId"))
        val key = asLong(b["key"])
        val size = (asLong(b["listSize"]) ?: 10L).toInt().let { if (it <= 0) 10 else it.coerceAtMost(200) }
        val direction = asLong(b["direction"])?.toInt() ?: 0
        // newest first; direction 0 pages towards older comments (id < key), 1 towards newer (id > key)
        val all = st.comments.values.filter { it.momentId == m.id }.sortedByDescending { it.id }
        val page = if (direction == 1) {
            all.filter { key == null || it.id > key }.takeLast(size)
        } else {
            all.filter { key == null || it.id < key }.take(size)
        }
        val newest = page.firstOrNull()?.id
        val oldest = page.lastOrNull()?.id
        obj(
            "total" to all.size,
            "data" to page.map { commentJson(it, m.owner) },
            "nextKey" to oldest?.takeIf { o -> all.any { it.id < o } },
            "prevKey" to newest?.takeIf { n -> all.any { it.id > n } },
        )
    }

    r.post("/api/moment/comment/write") { c ->
        val me = c.me.id
        val b = c.json()
        val m = visibleMoment(me, asLong(b["momentId"]) ?: badRequest("缺少参数 momentId"))
        val content = b["content"]?.let { asText(it) }?.trim().orEmpty()
        if (content.isEmpty()) badRequest("评论内容不能为空")
        if (content.length > 300) badRequest("评论最多 300 个字")
        val parent = asLong(b["commentId"])?.takeIf { it != 0L }?.let { pid ->
            st.comments[pid]?.takeIf { it.momentId == m.id } ?: notFound("评论不存在")
        }
        val replyTo = asLong(b["replyUserId"])?.takeIf { it != 0L } ?: parent?.sender ?: 0L
        val k = Comment(st.nextId(), m.id, parent?.id ?: 0L, content, replyTo, me, nowSec())
        st.comments[k.id] = k
        Unit
    }

    r.delete("/api/moment/comment/delete/{id}") { c ->
        val me = c.me.id
        val k = st.comments[c.pathLong("id")] ?: notFound("评论不存在")
        val owner = st.moments[k.momentId]?.owner
        if (k.sender != me && owner != me) badRequest("只能删除自己的评论", BizCode.FORBIDDEN_RELATION)
        st.comments.remove(k.id)
        Unit
    }
}

// ---- for tests and the launcher: a moment posted as the publish endpoint would, and what the server holds ----

/** Posts a photo moment for a user (as /api/moment/publish would) and returns its id. */
@JvmOverloads
fun StubServer.createMoment(
    ownerId: Long, content: String, lat: Double, lng: Double, locationName: String = "",
    lookStatus: Int = 0, coverUrl: String = "", mediaRatio: String = "3:4",
): Long = synchronized(lock) {
    require(st.user(ownerId) != null && lookStatus in 0..2)
    val m = Moment(st.nextId(), ownerId, content, 0, coverUrl, mediaRatio, coverUrl, lat, lng, locationName, lookStatus, nowSec())
    st.moments[m.id] = m
    m.id
}

/** The moments a user posted (newest first), deleted ones included, as (id, content, lookStatus) maps. */
fun StubServer.momentsOf(ownerId: Long): List<Map<String, Any>> = synchronized(lock) {
    st.moments.values.filter { it.owner == ownerId }.sortedByDescending { it.id }.map {
        mapOf("id" to it.id, "content" to it.content, "lookStatus" to it.lookStatus, "fileType" to it.fileType,
            "mediaUrl" to it.mediaUrl, "coverUrl" to it.coverUrl, "lat" to it.lat, "lng" to it.lng, "locationName" to it.locationName)
    }
}

/** A moment's visibility (0 all, 1 friends, 2 self, 3 deleted), or -1 when there is none. */
fun StubServer.momentLookStatus(momentId: Long): Int = synchronized(lock) { st.moments[momentId]?.lookStatus ?: -1 }

/** The users who liked a moment. */
fun StubServer.momentLikers(momentId: Long): Set<Long> = synchronized(lock) { st.moments[momentId]?.likes?.keys?.toSet() ?: emptySet() }

/** A moment's comments, oldest first, as "sender id: content" (a reply: "sender id > reply user id: content"). */
fun StubServer.momentComments(momentId: Long): List<String> = synchronized(lock) {
    st.comments.values.filter { it.momentId == momentId }.sortedBy { it.id }.map {
        if (it.replyUserId != 0L) "${it.sender} > ${it.replyUserId}: ${it.content}" else "${it.sender}: ${it.content}"
    }
}

/** A user comments on a moment (as /api/moment/comment/write would, without a reply); returns the comment's id. */
fun StubServer.commentOnMoment(momentId: Long, senderId: Long, content: String): Long = synchronized(lock) {
    require(st.user(senderId) != null && st.moments[momentId] != null && content.isNotBlank())
    val k = Comment(st.nextId(), momentId, 0L, content, 0L, senderId, nowSec())
    st.comments[k.id] = k
    k.id
}
