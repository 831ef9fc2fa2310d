// Stand-in for the app's own server, which cannot be had here: an in-memory REST API (every
// endpoint of app/net2/AppApi.java and AuthApi.java), the realtime websocket at /websocket and a
// small object store (PUT/GET /{bucket}/{key...}, STS at api/aliyun/sts), all on loopback through
// OkHttp's mockwebserver3, whose Dispatcher does the work. Tests start it in-process; main() runs
// it standalone.
package server

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.io.Closeable
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Random
import java.util.concurrent.TimeUnit

class StubServer : Closeable {
    // ---- settings (change before or while running) ----

    /** The server's clock in epoch millis; tests may replace it to move time. */
    @Volatile var nowMillis: () -> Long = { System.currentTimeMillis() }
    @Volatile var accessTokenTtlSeconds = 2 * 3600L
    @Volatile var refreshTokenTtlSeconds = 30 * 86400L
    /** Minimum time between two SMS codes to one phone (0 = no limit). */
    @Volatile var smsResendIntervalSeconds = 60L
    @Volatile var smsCodeTtlSeconds = 300L
    @Volatile var captchaTtlSeconds = 120L
    /** How far (image pixels) the slid x may be off the gap's x. */
    @Volatile var captchaTolerancePx = 6
    /** Radius and minimum duration of a stay (temporary stay point). */
    @Volatile var stayRadiusMeters = 200.0
    @Volatile var stayMinSeconds = 600L
    /** Moments stay on the map this long. */
    @Volatile var momentMapTtlSeconds = 86400L
    @Volatile var applyExpireDays = 7L
    @Volatile var accountDeletionGraceDays = 7L
    /** What the version check announces. */
    @Volatile var version = VersionInfo()
    /**
     * Resolves a one-key-login token that issueOneKeyToken did not hand out to (areaCode, phone),
     * as the carrier gateway would; null refuses it.
     */
    @Volatile var oneKeyResolver: ((String) -> Pair<String, String>?)? = null
    /** Print the SMS gateway and captcha answers to stdout (standalone mode). */
    @Volatile var echo = false

    // ---- internals ----

    internal val lock = Any()
    internal val st = State()
    internal val random: Random = SecureRandom()
    internal val signer = TokenSigner()
    internal val realtime = Realtime(this)
    internal val objects = ObjectStore(this)
    private val router = Router()
    private val web = MockWebServer()
    private val recorded = ArrayDeque<RecordedRequest>()

    internal fun now(): Long = nowMillis()
    internal fun nowSec(): Long = nowMillis() / 1000

    init {
        authRoutes(router)
        socialRoutes(router)
        placeRoutes(router)
        momentRoutes(router)
        chatRoutes(router)
        miscRoutes(router)
        web.bodyLimit = Long.MAX_VALUE
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    // ---- lifecycle ----

    /** Starts on loopback; port 0 picks a free one. Returns this. */
    fun start(port: Int = 0): StubServer {
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    val port: Int get() = web.port

    /** The REST base URL, ending in '/': what the app's Retrofit base URL should be. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    val webSocketUrl: String get() = "ws://127.0.0.1:$port/websocket"

    override fun close() {
        realtime.closeAll()
        web.close()
    }

    // ---- in-process API ----

    /** Every SMS the gateway sent, oldest first. */
    val smsOutbox: List<SmsRecord> get() = synchronized(lock) { st.smsOutbox.toList() }

    /** The last code sent to a phone (areaCode with or without '+'). */
    fun lastSmsCode(phone: String, areaCode: String = "+86"): String? = synchronized(lock) {
        val a = normArea(areaCode)
        st.smsOutbox.lastOrNull { it.phone == phone && it.areaCode == a }?.code
    }

    /** The answer of the captcha handed out last. */
    val lastCaptchaAnswer: CaptchaAnswer? get() = synchronized(lock) { st.lastCaptcha }

    fun captchaAnswer(captchaId: String): CaptchaAnswer? = synchronized(lock) { st.captchas[captchaId]?.answer }

    /**
     * Creates a user (as a first login would) and signs it in: the handle's token drives the HTTP
     * API and the websocket as that user. A name marks the profile as filled in.
     */
    fun createUser(phone: String? = null, name: String = "", areaCode: String = "+86"): UserHandle = synchronized(lock) {
        val p = phone?.let { normPhone(it) }
        val a = normArea(areaCode)
        if (p != null && st.byPhone.containsKey(phoneKey(a, p))) throw IllegalArgumentException("phone $p is taken")
        val u = newUser(p, a)
        if (name.isNotEmpty()) { u.name = name; u.registered = true }
        toHandle(u, issueAuth(u))
    }

    /** A new login (fresh tokens) for an existing user. */
    fun signIn(userId: Long): UserHandle = synchronized(lock) {
        val u = st.user(userId) ?: throw IllegalArgumentException("no user $userId")
        toHandle(u, issueAuth(u))
    }

    fun userIdByPhone(phone: String, areaCode: String = "+86"): Long? = synchronized(lock) { st.byPhone[phoneKey(normArea(areaCode), phone)] }

    /** Makes two users friends directly (as an accepted apply would). */
    fun makeFriends(a: Long, b: Long) = synchronized(lock) {
        require(st.user(a) != null && st.user(b) != null && a != b)
        befriend(a, b)
    }

    fun areFriends(a: Long, b: Long): Boolean = synchronized(lock) { st.isFriend(a, b) }

    /** When an account applied for deletion is to be removed (epoch millis), or null. */
    fun writeOffAt(userId: Long): Long? = synchronized(lock) { st.user(userId)?.writeOffAtMillis }

    /** Acts as the carrier gateway: a token that one-key login turns into this phone (once). */
    fun issueOneKeyToken(phone: String, areaCode: String = "+86"): String = synchronized(lock) {
        val token = randomToken(24)
        st.oneKeyGrants[token] = OneKeyGrant(normArea(areaCode), normPhone(phone), now() + 600_000)
        token
    }

    /** Moves a user, as its location frame would; friends get type 50. */
    fun reportLocation(userId: Long, lat: Double, lng: Double, speed: Float? = null, direction: Float? = null) = synchronized(lock) {
        val u = st.user(userId) ?: throw IllegalArgumentException("no user $userId")
        updateLocation(u, Loc(lat, lng, speed, direction, nowSec()))
    }

    /**
     * Sets a user's battery/charging/online, as its type-30 frame would; friends get type 51.
     * A user counts as online only while it also has a websocket open.
     */
    fun reportStatus(userId: Long, battery: Int, charging: Int, online: Int = 1) = synchronized(lock) {
        val u = st.user(userId) ?: throw IllegalArgumentException("no user $userId")
        updateStatus(u, battery, charging, online)
    }

    /** Whether a user has an open websocket. */
    fun isConnected(userId: Long): Boolean = synchronized(lock) { (st.user(userId)?.connections ?: 0) > 0 }

    fun putObject(bucket: String, key: String, bytes: ByteArray, contentType: String = "application/octet-stream") {
        objects.put(bucket, key, bytes, contentType)
    }

    fun getObject(bucket: String, key: String): ByteArray? = objects.get(bucket, key)

    val reports: List<Report> get() = synchronized(lock) { st.reports.toList() }
    val feedbacks: List<Feedback> get() = synchronized(lock) { st.feedbacks.toList() }

    /** The last requests served (at most 500), oldest first. */
    fun recentRequests(): List<RecordedRequest> = synchronized(recorded) {
        drainRecorded()
        recorded.toList()
    }

    // ---- dispatch ----

    private fun drainRecorded() = synchronized(recorded) {
        while (true) {
            val r = web.takeRequest(0, TimeUnit.NANOSECONDS) ?: break
            recorded.addLast(r)
            while (recorded.size > 500) recorded.removeFirst()
        }
    }

    private fun handle(request: RecordedRequest): MockResponse {
        drainRecorded()
        val segs = request.url.pathSegments.filter { it.isNotEmpty() }
        return try {
            when {
                segs == listOf("websocket") -> realtime.upgrade(request)
                segs.firstOrNull() == "api" -> api(request, segs)
                segs.firstOrNull() == "sdkproxy" -> placeSearch(request, segs)
                segs == listOf("invite") -> invitePage(request)
                segs.isEmpty() -> bytesResponse(200, "Stand-in for the app's server: REST under /api, websocket at /websocket, objects at /{bucket}/{key}\n".toByteArray(), "text/plain; charset=utf-8")
                else -> objects.handle(request, segs)
            }
        } catch (e: ApiError) {
            errorResponse(e)
        } catch (e: Exception) {
            e.printStackTrace()
            jsonResponse(500, obj("message" to ("服务器内部错误: " + e), "bizCode" to 5000))
        }
    }

    private fun api(request: RecordedRequest, segs: List<String>): MockResponse {
        val found = router.find(request.method ?: "", segs)
            ?: if (router.pathKnown(segs)) throw ApiError(405, BizCode.BAD_REQUEST, "不支持的请求方法 ${request.method}")
            else notFound("接口不存在: /" + segs.joinToString("/"))
        val (route, params) = found
        val call = Call(request, params)
        val result = synchronized(lock) {
            if (route.auth) {
                val (u, s) = authenticate(call.header("Authorization"), allowExpired = false)
                call.caller = u
                call.session = s
            }
            route.handler.handle(call)
        }
        return when (result) {
            is MockResponse -> result
            null, Unit -> jsonResponse(200, emptyMap<String, Any?>())
            else -> jsonResponse(200, result)
        }
    }

    private fun invitePage(request: RecordedRequest): MockResponse {
        val code = request.url.queryParameter("code") ?: ""
        val inviter = synchronized(lock) { st.byInviteCode[code]?.let { st.user(it) } }
        val name = inviter?.name?.ifEmpty { inviter.no } ?: ""
        val esc = { s: String -> s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") }
        val html = if (inviter == null) "<html><body><p>邀请码无效</p></body></html>"
        else "<html><body><p>${esc(name)} 邀请你加入</p><p><a href=\"qiyu://app/invite?code=${esc(code)}\">打开 App</a></p>" +
            "<p>奇遇好友专属邀请码:${esc(code)}</p></body></html>"
        return bytesResponse(if (inviter == null) 404 else 200, html.toByteArray(), "text/html; charset=utf-8")
    }

    internal fun randomToken(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    internal fun say(line: String) {
        if (echo) {
            println(line)
            System.out.flush()
        }
    }
}

internal fun toHandle(u: User, auth: Map<String, Any?>) = UserHandle(
    id = u.id,
    no = u.no,
    phone = u.phone,
    accessToken = auth["accessToken"] as String,
    refreshToken = auth["refreshToken"] as String,
)

/** Starts the stand-in server standalone: `server.StubServerKt [port]` (default 8088). */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8088
    val server = StubServer()
    server.echo = true
    server.start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    println("Stand-in for the app's server (REST API + websocket + object store)")
    println("base URL: ${server.baseUrl}")
    println("websocket: ${server.webSocketUrl}")
    println("SMS codes and captcha answers are printed here as they are issued.")
    System.out.flush()
    Thread.currentThread().join()
}
