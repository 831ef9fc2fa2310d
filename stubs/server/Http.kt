// Stand-in for the app's own server (REST API + websocket + object store), which cannot be had
// here: plumbing shared by the handlers (JSON, form and query parsing, error bodies, routing).
package server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okio.Buffer
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Business codes of the error body `{message, bizCode, extraData}` (the app reads 1002). */
object BizCode {
    const val BAD_REQUEST = 1000
    const val NOT_FOUND = 1001
    /** Account pending deletion at login; extraData carries {cancelToken, writeOffTime}. */
    const val PENDING_DELETION = 1002
    const val VERIFY_FAILED = 1003
    const val TOO_FREQUENT = 1004
    const val FORBIDDEN_RELATION = 1005
    const val CONFLICT = 1006
    const val TOKEN_INVALID = 4030
}

/** Thrown by handlers; turned into a 4xx response with the app's error body. */
class ApiError(
    val status: Int,
    val bizCode: Int,
    override val message: String,
    val extraData: Map<String, Any?>? = null,
) : RuntimeException(message)

internal fun badRequest(message: String, bizCode: Int = BizCode.BAD_REQUEST): Nothing =
    throw ApiError(400, bizCode, message)

internal fun notFound(message: String): Nothing = throw ApiError(404, BizCode.NOT_FOUND, message)

internal fun forbidden(message: String): Nothing = throw ApiError(403, BizCode.TOKEN_INVALID, message)

internal object Json {
    private val moshi: Moshi = Moshi.Builder().build()
    private val any: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    fun write(value: Any?): String = if (value == null) "null" else any.toJson(value)

    fun read(text: String): Any? = if (text.isBlank()) null else any.fromJson(text)
}

/** Shorthand for an ordered JSON object whose null values are dropped on writing. */
internal fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

internal fun jsonResponse(status: Int, value: Any?): MockResponse =
    MockResponse.Builder()
        .code(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .body(Json.write(value))
        .build()

internal fun errorResponse(e: ApiError): MockResponse =
    jsonResponse(e.status, obj("message" to e.message, "bizCode" to e.bizCode, "extraData" to e.extraData))

internal fun bytesResponse(status: Int, bytes: ByteArray, contentType: String, headers: Map<String, String> = emptyMap()): MockResponse {
    val b = MockResponse.Builder().code(status).setHeader("Content-Type", contentType)
    headers.forEach { (k, v) -> b.setHeader(k, v) }
    return b.body(Buffer().write(bytes)).build()
}

internal fun decodeForm(text: String): Map<String, String> {
    if (text.isEmpty()) return emptyMap()
    val out = LinkedHashMap<String, String>()
    for (part in text.split('&')) {
        if (part.isEmpty()) continue
        val i = part.indexOf('=')
        val k = if (i < 0) part else part.substring(0, i)
        val v = if (i < 0) "" else part.substring(i + 1)
        out[URLDecoder.decode(k, StandardCharsets.UTF_8)] = URLDecoder.decode(v, StandardCharsets.UTF_8)
    }
    return out
}

/** One request as a handler sees it: path params, query, form or JSON body, the caller. */
class Call internal constructor(
    val request: RecordedRequest,
    internal val pathParams: Map<String, String>,
) {
    internal var caller: User? = null
    internal var session: Session? = null

    internal val me: User get() = caller ?: forbidden("未登录")

    val method: String get() = request.method
    val bodyBytes: ByteArray get() = request.body?.toByteArray() ?: ByteArray(0)
    val bodyText: String get() = request.body?.utf8() ?: ""

    fun header(name: String): String? = request.headers[name]

    fun query(name: String): String? = request.url.queryParameter(name)

    private val formFields: Map<String, String> by lazy {
        val type = header("Content-Type") ?: ""
        if (type.startsWith("application/json")) emptyMap() else decodeForm(bodyText)
    }

    fun form(name: String): String? = formFields[name]

    private val jsonBody: Map<String, Any?> by lazy {
        // A form body has no JSON fields: a parameter absent from the form is absent.
        if ((header("Content-Type") ?: "").startsWith("application/x-www-form-urlencoded")) return@lazy emptyMap()
        val parsed = try {
            Json.read(bodyText)
        } catch (e: Exception) {
            badRequest("请求体不是合法的 JSON")
        }
        @Suppress("UNCHECKED_CAST")
        when (parsed) {
            null -> emptyMap()
            is Map<*, *> -> parsed as Map<String, Any?>
            else -> badRequest("请求体应为 JSON 对象")
        }
    }

    fun json(): Map<String, Any?> = jsonBody

    fun path(name: String): String = pathParams[name] ?: badRequest("缺少路径参数 $name")

    fun pathLong(name: String): Long = path(name).toLongOrNull() ?: badRequest("路径参数 $name 不是数字")

    /** A value from the query, then the form, then the JSON body. */
    fun param(name: String): String? =
        query(name) ?: form(name) ?: json()[name]?.let { asText(it) }

    fun required(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: badRequest("缺少参数 $name")

    fun long(name: String): Long = required(name).let { asLong(it) ?: badRequest("参数 $name 不是数字") }

    fun int(name: String): Int = long(name).toInt()

    fun optLong(name: String): Long? = param(name)?.takeIf { it.isNotEmpty() }?.let { asLong(it) ?: badRequest("参数 $name 不是数字") }

    fun optInt(name: String): Int? = optLong(name)?.toInt()

    fun optDouble(name: String): Double? = param(name)?.takeIf { it.isNotEmpty() }?.let { it.toDoubleOrNull() ?: badRequest("参数 $name 不是数字") }
}

internal fun asText(v: Any): String = when (v) {
    is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()
    else -> v.toString()
}

internal fun asLong(v: Any?): Long? = when (v) {
    null -> null
    is Number -> v.toLong()
    is String -> v.trim().toLongOrNull() ?: v.trim().toDoubleOrNull()?.toLong()
    else -> null
}

internal fun asDouble(v: Any?): Double? = when (v) {
    null -> null
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

/** Page number (1-based) and size of a PageParams / PageParamProps body. */
internal data class Paging(val page: Int, val size: Int) {
    fun <T> slice(all: List<T>): Map<String, Any?> {
        val from = ((page - 1).toLong() * size).coerceAtMost(all.size.toLong()).toInt()
        val to = (from + size).coerceAtMost(all.size)
        return obj(
            "currentPage" to page,
            "pageSize" to size,
            "total" to all.size,
            "data" to all.subList(from, to).toList(),
        )
    }
}

internal fun Call.paging(defaultSize: Int = 20): Paging {
    val body = json()
    val page = (asLong(body["page"]) ?: query("page")?.toLongOrNull() ?: 1L).toInt().coerceAtLeast(1)
    val size = (asLong(body["size"]) ?: query("size")?.toLongOrNull() ?: defaultSize.toLong()).toInt()
        .let { if (it <= 0) defaultSize else it.coerceAtMost(200) }
    return Paging(page, size)
}

internal fun interface Handler {
    fun handle(call: Call): Any?
}

/** One route: method, a path pattern with `{name}` segments, whether a bearer token is needed. */
internal class Route(val method: String, pattern: String, val auth: Boolean, val handler: Handler) {
    private val segments = pattern.trim('/').split('/')

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val params = HashMap<String, String>()
        for (i in segments.indices) {
            val s = segments[i]
            if (s.startsWith("{") && s.endsWith("}")) params[s.substring(1, s.length - 1)] = path[i]
            else if (s != path[i]) return null
        }
        return params
    }
}

internal class Router {
    val routes = ArrayList<Route>()

    fun get(pattern: String, auth: Boolean = true, h: Handler) { routes += Route("GET", pattern, auth, h) }
    fun post(pattern: String, auth: Boolean = true, h: Handler) { routes += Route("POST", pattern, auth, h) }
    fun put(pattern: String, auth: Boolean = true, h: Handler) { routes += Route("PUT", pattern, auth, h) }
    fun delete(pattern: String, auth: Boolean = true, h: Handler) { routes += Route("DELETE", pattern, auth, h) }

    fun find(method: String, path: List<String>): Pair<Route, Map<String, String>>? {
        for (r in routes) {
            val m = r.match(method, path) ?: continue
            return r to m
        }
        return null
    }

    fun pathKnown(path: List<String>): Boolean = routes.any { r -> listOf("GET", "POST", "PUT", "DELETE").any { r.match(it, path) != null } }
}
