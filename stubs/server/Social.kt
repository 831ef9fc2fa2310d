// Stand-in for the app's own server: profiles, friends and friend applies, remarks and stars,
// the blacklist, invites and invite counts, privacy settings.
package server

// ---- relations ----

internal fun StubServer.befriend(a: Long, b: Long) {
    val t = nowSec()
    st.friends.getOrPut(a) { LinkedHashMap() }.getOrPut(b) { Friendship(a, b, t) }
    st.friends.getOrPut(b) { LinkedHashMap() }.getOrPut(a) { Friendship(b, a, t) }
    st.applies.values.filter { it.status == 0 && ((it.from == a && it.to == b) || (it.from == b && it.to == a)) }
        .forEach { it.status = 2 }
}

internal fun StubServer.unfriend(a: Long, b: Long) {
    st.friends[a]?.remove(b)
    st.friends[b]?.remove(a)
}

internal fun StubServer.applyExpired(a: Apply): Boolean = a.status == 0 && nowSec() - a.createdAt > applyExpireDays * 86400

internal fun StubServer.pendingAppliesTo(userId: Long): List<Apply> =
    st.applies.values.filter { it.to == userId && it.status == 0 && !applyExpired(it) && st.users.containsKey(it.from) }

internal fun StubServer.hasPendingApply(from: Long, to: Long): Boolean =
    st.applies.values.any { it.from == from && it.to == to && it.status == 0 && !applyExpired(it) }

/** The name a viewer sees for a user: the viewer's remark, else the user's name. */
internal fun StubServer.displayName(viewer: Long, u: User): String =
    st.rel(viewer, u.id)?.mark?.takeIf { it.isNotEmpty() } ?: u.name

internal fun StubServer.targetUser(id: Long): User = st.user(id) ?: notFound("用户不存在")

// ---- JSON views of the beans ----

internal fun geo(lat: Double, lng: Double) = obj("lat" to lat, "lng" to lng)

internal fun StubServer.userProfileJson(viewer: Long, t: User): Map<String, Any?> {
    val rel = st.rel(viewer, t.id)
    val friendCount = st.friendIds(t.id).size
    val common = if (viewer == t.id) 0 else st.mutualCount(viewer, t.id)
    val privateList = t.friendRelationStatus == 1 && viewer != t.id
    return obj(
        "id" to t.id,
        "no" to t.no,
        "name" to t.name,
        "avatar" to t.avatar,
        "gender" to t.gender,
        "friendMark" to rel?.mark,
        "labelStatus" to (rel?.labelStatus ?: 0),
        "isMyFriend" to if (rel != null) 1 else 0,
        "isSendApply" to if (hasPendingApply(viewer, t.id)) 1 else 0,
        "friendCounts" to friendCount,
        "commonFriendCounts" to common,
        "privacyFriendCounts" to if (privateList) friendCount - common - (if (rel != null) 1 else 0) else 0,
        "isPrivacyFriendList" to privateList,
        "blacklistStatus" to if (st.blocked(viewer, t.id)) 1 else 0,
    )
}

internal fun StubServer.userBeanJson(viewer: Long, t: User): Map<String, Any?> {
    val rel = st.rel(viewer, t.id)
    return obj(
        "id" to t.id,
        "no" to t.no,
        "name" to t.name,
        "avatar" to t.avatar,
        "gender" to t.gender,
        "friendMark" to rel?.mark,
        "labelStatus" to (rel?.labelStatus ?: 0),
        "isMyFriend" to if (rel != null || viewer == t.id) 1 else 0,
        "isApplyFriend" to if (hasPendingApply(viewer, t.id)) 1 else 0,
        "friendCounts" to st.friendIds(t.id).size,
    )
}

internal fun userLiteJson(t: User) = obj("id" to t.id, "no" to t.no, "name" to t.name, "avatar" to t.avatar)

internal fun StubServer.matches(viewer: Long, u: User, key: String): Boolean {
    if (key.isEmpty()) return true
    val mark = st.rel(viewer, u.id)?.mark.orEmpty()
    return u.name.contains(key, ignoreCase = true) || mark.contains(key, ignoreCase = true) || u.no == key
}

/** My friends: starred first, then the newest friendships. */
internal fun StubServer.sortedFriends(me: Long): List<User> {
    val rels = st.friends[me]?.values?.filter { st.users.containsKey(it.friend) } ?: emptyList()
    return rels.sortedWith(compareByDescending<Friendship> { it.labelStatus }.thenByDescending { it.since }.thenBy { it.friend })
        .map { st.user(it.friend)!! }
}

// ---- routes ----

internal fun StubServer.socialRoutes(r: Router) {
    r.get("api/friend/friend/id/{friendId}") { c -> userProfileJson(c.me.id, targetUser(c.pathLong("friendId"))) }

    r.get("/api/friend/friend/no/{no}") { c ->
        val me = c.me
        val t = st.byNo[c.path("no").trim()]?.let { st.user(it) } ?: notFound("用户不存在")
        // relationMeStatus 1 ("对他人隐身"): only friends find the user by its number
        if (t.id != me.id && t.relationMeStatus == 1 && !st.isFriend(me.id, t.id)) notFound("用户不存在")
        if (st.blocked(t.id, me.id)) notFound("用户不存在")
        userProfileJson(me.id, t)
    }

    r.post("api/friend/friend/pageMyFriend") { c ->
        val me = c.me.id
        c.paging().slice(sortedFriends(me).map { userBeanJson(me, it) })
    }

    r.post("api/friend/friend/pageOthersFriend/{friendId}") { c ->
        val me = c.me.id
        val t = targetUser(c.pathLong("friendId"))
        if (t.id != me && st.eitherBlocked(me, t.id)) badRequest("无法查看", BizCode.FORBIDDEN_RELATION)
        val all = sortedFriends(t.id)
        // friendRelationStatus 1 ("隐藏我的好友"): others see only the friends they share
        val visible = if (t.id == me || t.friendRelationStatus == 0) all else all.filter { it.id == me || st.isFriend(me, it.id) }
        c.paging().slice(visible.map { userBeanJson(me, it) })
    }

    r.delete("/api/friend/del/{friendId}") { c ->
        val me = c.me.id
        val f = c.pathLong("friendId")
        if (!st.isFriend(me, f)) badRequest("对方不是你的好友", BizCode.FORBIDDEN_RELATION)
        unfriend(me, f)
        Unit
    }

    r.post("/api/friend/friend/mark") { c ->
        val rel = st.rel(c.me.id, c.long("friendId")) ?: badRequest("对方不是你的好友", BizCode.FORBIDDEN_RELATION)
        val mark = c.param("mark")?.trim().orEmpty()
        if (mark.length > 20) badRequest("备注最多 20 个字")
        rel.mark = mark.ifEmpty { null }
        Unit
    }

    r.post("/api/friend/friend/label") { c ->
        val rel = st.rel(c.me.id, c.long("friendId")) ?: badRequest("对方不是你的好友", BizCode.FORBIDDEN_RELATION)
        rel.labelStatus = c.int("labelStatus").takeIf { it == 0 || it == 1 } ?: badRequest("labelStatus 只能是 0 或 1")
        Unit
    }

    r.post("/api/friend/search/pageFriend") { c ->
        val me = c.me.id
        val key = c.param("key")?.trim().orEmpty()
        c.paging().slice(sortedFriends(me).filter { matches(me, it, key) }.map { userBeanJson(me, it) })
    }

    r.post("/api/friend/pageByLocStatus") { c ->
        val me = c.me.id
        val status = c.int("locStatus")
        c.paging().slice(sortedFriends(me).filter { st.rel(me, it.id)?.locStatus == status }.map { userLiteJson(it) })
    }

    r.post("/api/friend/updateLocStatus") { c ->
        val me = c.me
        val friendId = c.long("friendId")
        val rel = st.rel(me.id, friendId) ?: badRequest("对方不是你的好友", BizCode.FORBIDDEN_RELATION)
        when (c.int("locStatus")) {
            0 -> {
                rel.locStatus = 0
                rel.frozen = null
                me.location?.let { realtime.pushLocation(me, it, listOf(friendId)) }
            }
            1 -> {
                if (rel.locStatus != 1) rel.frozen = me.location
                rel.locStatus = 1
            }
            else -> badRequest("locStatus 只能是 0(精确) 或 1(冻结)")
        }
        Unit
    }

    r.get("/api/friend/listNearbyUser") { c ->
        val me = c.me
        val friends = st.friendIds(me.id).toSet()
        val candidates = LinkedHashMap<Long, Double>()
        // friends of friends, then people around me
        for (f in friends) for (ff in st.friendIds(f)) candidates.putIfAbsent(ff, Double.MAX_VALUE)
        me.location?.let { here ->
            for (u in st.users.values) {
                val l = u.location ?: continue
                val d = distanceMeters(here.lat, here.lng, l.lat, l.lng)
                if (d <= 5000) candidates[u.id] = minOf(d, candidates[u.id] ?: Double.MAX_VALUE)
            }
        }
        candidates.keys
            .asSequence()
            .filter { it != me.id && it !in friends && !st.eitherBlocked(me.id, it) }
            .mapNotNull { st.user(it) }
            // recommendStatus 1 ("不被推荐给陌生人"): left out
            .filter { it.recommendStatus == 0 }
            .sortedWith(compareByDescending<User> { st.mutualCount(me.id, it.id) }.thenBy { candidates[it.id] })
            .take(20)
            .map {
                obj(
                    "id" to it.id, "no" to it.no, "name" to it.name, "avatar" to it.avatar, "gender" to it.gender,
                    "friendCount" to st.mutualCount(me.id, it.id),
                    "isSendApply" to if (hasPendingApply(me.id, it.id)) 1 else 0,
                )
            }
            .toList()
    }

    // ---- friend applies ----

    r.post("api/friend/apply/send") { c ->
        val me = c.me
        val type = c.required("type").toIntOrNull() ?: badRequest("type 不是数字")
        val param = c.required("param").trim()
        val target = when (type) {
            1 -> st.byNo[param]?.let { st.user(it) }
            2 -> param.toLongOrNull()?.let { st.user(it) }
            else -> badRequest("type 只能是 1(号码) 或 2(用户 id)")
        } ?: notFound("用户不存在")
        if (target.id == me.id) badRequest("不能添加自己")
        if (st.isFriend(me.id, target.id)) badRequest("你们已经是好友了", BizCode.CONFLICT)
        if (st.blocked(me.id, target.id)) badRequest("请先将对方移出黑名单", BizCode.FORBIDDEN_RELATION)
        if (st.blocked(target.id, me.id)) badRequest("对方拒绝添加你为好友", BizCode.FORBIDDEN_RELATION)
        val reverse = st.applies.values.firstOrNull { it.from == target.id && it.to == me.id && it.status == 0 && !applyExpired(it) }
        if (reverse != null) {
            befriend(me.id, target.id)
            return@post Unit
        }
        val mine = st.applies.values.firstOrNull { it.from == me.id && it.to == target.id && it.status == 0 }
        if (mine != null) {
            mine.createdAt = nowSec()
        } else {
            val a = Apply(st.nextId(), me.id, target.id, type, nowSec())
            st.applies[a.id] = a
        }
        Unit
    }

    r.put("api/friend/apply/accept/{applyId}") { c ->
        val me = c.me
        val a = st.applies[c.pathLong("applyId")]?.takeIf { it.to == me.id } ?: notFound("申请不存在")
        if (applyExpired(a)) badRequest("申请已过期")
        if (a.status != 0) badRequest("申请已处理")
        if (st.user(a.from) == null) notFound("用户不存在")
        befriend(me.id, a.from)
        a.status = 2
        Unit
    }

    r.put("api/friend/apply/refuse/{applyId}") { c ->
        val me = c.me
        val a = st.applies[c.pathLong("applyId")]?.takeIf { it.to == me.id } ?: notFound("申请不存在")
        if (applyExpired(a)) badRequest("申请已过期")
        if (a.status != 0) badRequest("申请已处理")
        a.status = 1
        Unit
    }

    r.post("api/friend/apply/pageHandle") { c ->
        val me = c.me.id
        @Suppress("UNCHECKED_CAST")
        val ext = c.json()["extProps"] as? Map<String, Any?>
        val only = asLong(ext?.get("handleStatus"))?.toInt()
        val list = st.applies.values
            .filter { it.to == me && st.users.containsKey(it.from) }
            .sortedByDescending { it.createdAt * 1_000_000 + it.id }
            .map { a ->
                val from = st.user(a.from)!!
                val status = if (applyExpired(a)) 3 else a.status
                obj(
                    "id" to a.id, "userId" to from.id, "no" to from.no, "name" to from.name, "avatar" to from.avatar,
                    // applyType as the app reads it: 0 a request to me, 1 one I sent
                    "applyType" to 0, "handleStatus" to status,
                )
            }
            .filter { only == null || it["handleStatus"] == only }
        c.paging().slice(list)
    }

    // ---- blacklist ----

    r.post("/api/blacklist/add") { c ->
        val me = c.me.id
        val t = targetUser(c.long("blackId"))
        if (t.id == me) badRequest("不能拉黑自己")
        st.blacklist.getOrPut(me) { LinkedHashMap() }.putIfAbsent(t.id, nowSec())
        // Blocking ends the friendship (the app's confirm dialog says so).
        unfriend(me, t.id)
        Unit
    }

    r.post("/api/blacklist/remove") { c ->
        st.blacklist[c.me.id]?.remove(c.long("blackId"))
        Unit
    }

    r.post("/api/blacklist/page") { c ->
        val me = c.me.id
        val list = (st.blacklist[me]?.entries ?: emptySet()).sortedByDescending { it.value }.mapNotNull { st.user(it.key) }
        c.paging().slice(list.map { userLiteJson(it) })
    }

    // ---- invites ----

    r.get("/api/invite/generate") { c ->
        val me = c.me
        obj("url" to "${baseUrl}invite?code=${me.inviteCode}", "text" to "奇遇好友专属邀请码:${me.inviteCode}")
    }

    r.get("/api/invite/inviteCount") { c -> mapOf("inviteCount" to c.me.invitees.count { st.users.containsKey(it) }) }

    r.get("/api/invite/getInviterInfo") { c ->
        val inviter = st.byInviteCode[c.required("code").trim().uppercase()]?.let { st.user(it) } ?: notFound("邀请码无效")
        userProfileJson(c.me.id, inviter)
    }

    r.get("/api/invite/addFriend") { c ->
        val me = c.me
        val inviter = st.byInviteCode[c.required("code").trim().uppercase()]?.let { st.user(it) } ?: notFound("邀请码无效")
        if (inviter.id == me.id) badRequest("不能添加自己")
        if (st.eitherBlocked(me.id, inviter.id)) badRequest("无法添加对方为好友", BizCode.FORBIDDEN_RELATION)
        befriend(me.id, inviter.id)
        inviter.invitees += me.id
        Unit
    }

    // ---- privacy ----

    r.get("/api/privacy/getConf") { c ->
        val u = c.me
        obj(
            "worldStatus" to u.worldStatus,
            "recommendStatus" to u.recommendStatus,
            "relationMeStatus" to u.relationMeStatus,
            "friendRelationStatus" to u.friendRelationStatus,
        )
    }

    r.post("/api/privacy/updateConf") { c ->
        val u = c.me
        fun flag(name: String): Int? = c.optInt(name)?.also { if (it != 0 && it != 1) badRequest("$name 只能是 0 或 1") }
        flag("worldStatus")?.let { u.worldStatus = it }
        flag("recommendStatus")?.let { u.recommendStatus = it }
        flag("relationMeStatus")?.let { u.relationMeStatus = it }
        flag("friendRelationStatus")?.let { u.friendRelationStatus = it }
        Unit
    }
}
