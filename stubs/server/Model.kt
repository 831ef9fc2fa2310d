// Stand-in for the app's own server: its in-memory data (users, relations, moments, chat, stay
// points, codes). Everything lives in one State guarded by StubServer.lock. Times are epoch
// seconds unless a name says millis.
package server

/** One SMS the dev gateway "sent": readable in-process, printed when run standalone. */
data class SmsRecord(val areaCode: String, val phone: String, val code: String, val text: String, val sentAtMillis: Long)

/** What a test holds to act as a user through the HTTP API and the websocket. */
data class UserHandle(
    val id: Long,
    val no: String,
    val phone: String?,
    val accessToken: String,
    val refreshToken: String,
) {
    /** The value of the Authorization header, as the app sends it. */
    val authorization: String get() = "bearer $accessToken"
}

/** The build the version check announces. upgradeForce when the caller's build < forceBelowBuild. */
data class VersionInfo(
    val latestBuild: Int = 614,
    val latestVersion: String = "2.0.11",
    val description: String = "",
    val upgradeUrl: String = "",
    val forceBelowBuild: Int = 0,
)

data class Report(val reporterId: Long, val accuseId: Long, val accuseType: Int, val content: String, val photos: List<String>, val type: Int, val createdAt: Long)

data class Feedback(val userId: Long, val contactWay: String?, val content: String, val photos: List<String>, val typeId: Int, val createdAt: Long)

internal class Loc(
    val lat: Double,
    val lng: Double,
    val speed: Float?,
    val direction: Float?,
    val time: Long,
)

internal class SocialAccount(val type: Int, val openid: String, val unionid: String?, val nickname: String?)

internal class User(val id: Long, val no: String, val createdAt: Long, val inviteCode: String) {
    var areaCode: String = "86"
    var phone: String? = null
    var name: String = ""
    var avatar: String = ""
    var gender: Int = 0
    /** isUpdateAvatar: the profile was filled in (name set) after the first login. */
    var registered = false
    val social = LinkedHashMap<Int, SocialAccount>()
    var invitedBy: Long? = null
    val invitees = LinkedHashSet<Long>()

    var worldStatus = 1
    /**
     * The privacy rows' flags, each on (1) as its row names it and off (0) as PrivacyBean's
     * default: recommendStatus 1 "不被推荐给陌生人" (left out of others' people one may know),
     * relationMeStatus 1 "对他人隐身" (found by number only by friends), friendRelationStatus 1
     * "隐藏我的好友" (others see only the friends they share).
     */
    var recommendStatus = 0
    var relationMeStatus = 0
    var friendRelationStatus = 0

    /** Millis after which the account is gone; set by the deletion apply, cleared by cancel. */
    var writeOffAtMillis: Long? = null
    var cancelToken: String? = null

    // realtime state
    var battery = 0
    var charging = 0
    var reportedOnline = 1
    var connections = 0
    var offlineTime: Long? = null
    var location: Loc? = null
    /** The first point of the place the user is at now (stay detection). */
    var anchor: Loc? = null
    var openStayId: Long? = null
    val track = ArrayDeque<Loc>()

    val online: Int get() = if (connections > 0 && reportedOnline != 0) 1 else 0
}

internal class Friendship(val owner: Long, val friend: Long, val since: Long) {
    var mark: String? = null
    var labelStatus = 0
    /** 0 precise, 1 frozen: what `friend` gets to see of `owner`'s location. */
    var locStatus = 0
    var frozen: Loc? = null
}

internal class Apply(val id: Long, val from: Long, val to: Long, val type: Int, var createdAt: Long) {
    /** 0 pending, 1 refused, 2 agreed (3, expired, is computed from createdAt). */
    var status = 0
}

internal class Moment(
    val id: Long,
    val owner: Long,
    val content: String,
    val fileType: Int,
    val mediaUrl: String,
    val mediaRatio: String,
    val coverUrl: String,
    val lat: Double,
    val lng: Double,
    val locationName: String,
    var lookStatus: Int,
    val createdAt: Long,
) {
    /** liker -> animationType */
    val likes = LinkedHashMap<Long, Int>()
    val viewers = LinkedHashSet<Long>()
}

internal class Comment(
    val id: Long,
    val momentId: Long,
    val pid: Long,
    val content: String,
    val replyUserId: Long,
    val sender: Long,
    val createdAt: Long,
)

internal class Message(
    val id: Long,
    val sender: Long,
    val receiver: Long,
    val type: Int,
    val content: String,
    val extra: String,
    val createdAt: Long,
) {
    var pulledBySender = false
    var pulledByReceiver = false
    var read = false
}

internal class Animation(val id: Long, val sender: Long, val receiver: Long, val type: Int, val hitCount: Int, val createdAt: Long) {
    var consumed = false
}

internal class StayRegular(val id: Long, val userId: Long, val name: String, val locType: Int, val lat: Double, val lng: Double, val createdAt: Long) {
    var lastStayTime: Long = createdAt
    val days = LinkedHashSet<Long>()
}

internal class StayTemp(
    val id: Long,
    val userId: Long,
    val name: String?,
    val locType: Int,
    val lat: Double,
    val lng: Double,
    val startTime: Long,
    val regularId: Long?,
) {
    var endTime: Long? = null
}

internal class SmsCode(val code: String, val expiresAtMillis: Long, val sentAtMillis: Long) {
    var attempts = 0
}

internal class OneKeyGrant(val areaCode: String, val phone: String, val expiresAtMillis: Long)

internal class State {
    var nextUserId = 10001L
    var seq = 1L
    val users = LinkedHashMap<Long, User>()
    val byPhone = HashMap<String, Long>()
    val bySocial = HashMap<String, Long>()
    val byNo = HashMap<String, Long>()
    val byInviteCode = HashMap<String, Long>()
    val sessions = HashMap<String, Session>()
    val friends = HashMap<Long, LinkedHashMap<Long, Friendship>>()
    /** owner -> blocked user -> since */
    val blacklist = HashMap<Long, LinkedHashMap<Long, Long>>()
    val applies = LinkedHashMap<Long, Apply>()
    val moments = LinkedHashMap<Long, Moment>()
    val comments = LinkedHashMap<Long, Comment>()
    val messages = ArrayList<Message>()
    /** (owner, peer) -> the conversation is hidden up to this message id */
    val hiddenUpTo = HashMap<Pair<Long, Long>, Long>()
    val animations = ArrayList<Animation>()
    val regulars = LinkedHashMap<Long, StayRegular>()
    val temps = LinkedHashMap<Long, StayTemp>()
    /** The places the map SDK's place search finds (PlaceSearch.kt). */
    val searchPlaces = ArrayList<SearchPlace>()
    val reports = ArrayList<Report>()
    val feedbacks = ArrayList<Feedback>()
    val captchas = HashMap<String, CaptchaEntry>()
    var lastCaptcha: CaptchaAnswer? = null
    val smsCodes = HashMap<String, SmsCode>()
    val smsOutbox = ArrayList<SmsRecord>()
    val oneKeyGrants = HashMap<String, OneKeyGrant>()
    val cancelTokens = HashMap<String, Long>()

    fun nextId(): Long = seq++

    fun user(id: Long): User? = users[id]

    fun rel(owner: Long, friend: Long): Friendship? = friends[owner]?.get(friend)

    fun isFriend(a: Long, b: Long): Boolean = rel(a, b) != null

    fun friendIds(u: Long): List<Long> = friends[u]?.keys?.filter { users.containsKey(it) } ?: emptyList()

    fun blocked(owner: Long, other: Long): Boolean = blacklist[owner]?.containsKey(other) == true

    fun eitherBlocked(a: Long, b: Long): Boolean = blocked(a, b) || blocked(b, a)

    fun mutualCount(a: Long, b: Long): Int {
        val fa = friends[a]?.keys ?: return 0
        val fb = friends[b]?.keys ?: return 0
        return fa.count { it in fb && users.containsKey(it) }
    }
}

internal fun phoneKey(areaCode: String, phone: String) = "$areaCode:$phone"

/** "+86", "86", " +86 " and null all become "86". */
internal fun normArea(areaCode: String?): String {
    val digits = areaCode?.filter { it.isDigit() } ?: ""
    return digits.ifEmpty { "86" }
}

internal fun normPhone(phone: String?): String {
    val p = phone?.filter { !it.isWhitespace() && it != '-' } ?: ""
    if (p.length !in 5..15 || !p.all { it.isDigit() }) badRequest("手机号格式不正确")
    return p
}

/** Great-circle distance in metres. */
internal fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371008.8
    val p1 = Math.toRadians(lat1); val p2 = Math.toRadians(lat2)
    val dp = Math.toRadians(lat2 - lat1); val dl = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2)
    return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}

/** Bounds {neLat, neLng, swLat, swLng} of a request body; null when any is missing. */
internal class Bounds(val neLat: Double, val neLng: Double, val swLat: Double, val swLng: Double) {
    fun contains(lat: Double, lng: Double): Boolean {
        if (lat > neLat || lat < swLat) return false
        return if (swLng <= neLng) lng in swLng..neLng else lng >= swLng || lng <= neLng
    }

    companion object {
        fun of(body: Map<String, Any?>): Bounds? {
            val ne1 = asDouble(body["neLat"]) ?: return null
            val ne2 = asDouble(body["neLng"]) ?: return null
            val sw1 = asDouble(body["swLat"]) ?: return null
            val sw2 = asDouble(body["swLng"]) ?: return null
            return Bounds(ne1, ne2, sw1, sw2)
        }
    }
}
