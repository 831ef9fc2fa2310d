// Stand-in for the app's own server: the object store uploads go to (an OSS-like bucket API,
// path style /{bucket}/{key...}) and the STS credentials it hands out at api/aliyun/sts. PUT
// stores the bytes, GET/HEAD return them (with single Range support), DELETE removes them;
// multipart uploads (?uploads, ?partNumber&uploadId, ?uploadId) are assembled in memory.
// A request that carries a security token (x-oss-security-token header or security-token query)
// must carry one this server issued and that has not expired.
package server

import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.security.MessageDigest
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

internal class StoredObject(val bytes: ByteArray, val contentType: String, val etag: String, val modified: Long)

private class MultipartUpload(val bucket: String, val key: String, val contentType: String) {
    val parts = java.util.TreeMap<Int, ByteArray>()
}

internal class ObjectStore(private val server: StubServer) {
    private val objects = HashMap<String, StoredObject>()
    private val uploads = HashMap<String, MultipartUpload>()
    /** security token -> expiry millis */
    private val stsTokens = HashMap<String, Long>()

    private fun id(bucket: String, key: String) = "$bucket/$key"

    fun put(bucket: String, key: String, bytes: ByteArray, contentType: String): StoredObject = synchronized(this) {
        val o = StoredObject(bytes, contentType, "\"" + md5Hex(bytes) + "\"", server.now())
        objects[id(bucket, key)] = o
        o
    }

    fun get(bucket: String, key: String): ByteArray? = synchronized(this) { objects[id(bucket, key)]?.bytes }

    /** The JSON of OssStsBean: credentials valid for an hour. */
    fun issueSts(): Map<String, Any?> = synchronized(this) {
        val expires = server.now() + 3_600_000
        val token = "STS." + server.randomToken(32)
        stsTokens[token] = expires
        obj(
            "AccessKeyId" to "STS.stub" + server.randomToken(6),
            "AccessKeySecret" to server.randomToken(20),
            "SecurityToken" to token,
            "Expiration" to DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(expires).truncatedTo(ChronoUnit.SECONDS)),
        )
    }

    fun handle(request: RecordedRequest, segs: List<String>): MockResponse = synchronized(this) {
        if (segs.size < 2) return@synchronized ossError(400, "InvalidObjectName", "path must be /{bucket}/{key}")
        // Any bucket name is accepted, and no request signature is checked; only a security token
        // is checked. OSS, unlike this stub, answers NoSuchBucket for a bucket that does not exist
        // and rejects requests to a private bucket whose Authorization signature does not verify.
        val bucket = segs[0]
        val key = segs.drop(1).joinToString("/")
        val url = request.url
        val token = request.headers["x-oss-security-token"] ?: url.queryParameter("security-token")
        if (token != null) {
            val exp = stsTokens[token]
            if (exp == null || exp < server.now()) return@synchronized ossError(403, "InvalidSecurityToken", "The security token you provided is invalid or expired.")
        }
        val uploadId = url.queryParameter("uploadId")
        val bodyBytes = request.body?.toByteArray() ?: ByteArray(0)
        val type = request.headers["Content-Type"] ?: "application/octet-stream"
        when (request.method) {
            "PUT" -> if (uploadId != null) {
                val up = uploads[uploadId]?.takeIf { it.bucket == bucket && it.key == key } ?: return@synchronized noSuchUpload()
                val n = url.queryParameter("partNumber")?.toIntOrNull()?.takeIf { it in 1..10000 }
                    ?: return@synchronized ossError(400, "InvalidArgument", "partNumber")
                up.parts[n] = bodyBytes
                ok(headers = mapOf("ETag" to "\"" + md5Hex(bodyBytes) + "\"", "x-oss-hash-crc64ecma" to Crc64.of(bodyBytes).toULong().toString()))
            } else {
                val o = put(bucket, key, bodyBytes, type)
                ok(headers = mapOf("ETag" to o.etag, "x-oss-hash-crc64ecma" to Crc64.of(bodyBytes).toULong().toString()))
            }
            "POST" -> when {
                url.queryParameterNames.contains("uploads") -> {
                    val upId = server.randomToken(16).uppercase()
                    uploads[upId] = MultipartUpload(bucket, key, type)
                    xml("<InitiateMultipartUploadResult><Bucket>$bucket</Bucket><Key>${esc(key)}</Key><UploadId>$upId</UploadId></InitiateMultipartUploadResult>")
                }
                uploadId != null -> {
                    val up = uploads.remove(uploadId)?.takeIf { it.bucket == bucket && it.key == key } ?: return@synchronized noSuchUpload()
                    // Only the part numbers are read from the completion body. OSS also requires
                    // each listed ETag to match the uploaded part, and it rejects parts other than
                    // the last that are under 100 KB with EntityTooSmall; neither check is made
                    // here.
                    val listed = Regex("<PartNumber>\\s*(\\d+)\\s*</PartNumber>").findAll(request.body?.utf8() ?: "").map { it.groupValues[1].toInt() }.toList()
                    val numbers = listed.ifEmpty { up.parts.keys.toList() }
                    val all = java.io.ByteArrayOutputStream()
                    for (n in numbers) all.write(up.parts[n] ?: return@synchronized ossError(400, "InvalidPart", "part $n was not uploaded"))
                    val bytes = all.toByteArray()
                    // The assembled object gets the MD5 of its whole content as its ETag, whereas
                    // OSS gives an object made by multipart upload an ETag that is not the content
                    // MD5.
                    val o = put(bucket, key, bytes, up.contentType)
                    bytesResponse(
                        200,
                        ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CompleteMultipartUploadResult><Location>${server.baseUrl}$bucket/${esc(key)}</Location>" +
                            "<Bucket>$bucket</Bucket><Key>${esc(key)}</Key><ETag>${o.etag}</ETag></CompleteMultipartUploadResult>").toByteArray(),
                        "application/xml",
                        mapOf("ETag" to o.etag, "x-oss-request-id" to server.randomToken(12), "x-oss-hash-crc64ecma" to Crc64.of(bytes).toULong().toString()),
                    )
                }
                else -> ossError(400, "InvalidArgument", "POST needs ?uploads or ?uploadId")
            }
            "GET", "HEAD" -> if (uploadId != null) {
                val up = uploads[uploadId]?.takeIf { it.bucket == bucket && it.key == key } ?: return@synchronized noSuchUpload()
                // Every part is listed at once with IsTruncated false. OSS pages ListParts through
                // max-parts (default 1000) and part-number-marker, which this stub ignores.
                val parts = up.parts.entries.joinToString("") { (n, b) ->
                    "<Part><PartNumber>$n</PartNumber><ETag>\"${md5Hex(b)}\"</ETag><Size>${b.size}</Size></Part>"
                }
                xml("<ListPartsResult><Bucket>$bucket</Bucket><Key>${esc(key)}</Key><UploadId>$uploadId</UploadId><IsTruncated>false</IsTruncated>$parts</ListPartsResult>")
            } else {
                val o = objects[id(bucket, key)] ?: return@synchronized ossError(404, "NoSuchKey", "The specified key does not exist.")
                serve(o, request.headers["Range"], request.method == "HEAD")
            }
            "DELETE" -> {
                // Aborting an upload id that is not known still answers 204 here, where OSS
                // answers 404 NoSuchUpload.
                if (uploadId != null) uploads.remove(uploadId) else objects.remove(id(bucket, key))
                MockResponse.Builder().code(204).setHeader("x-oss-request-id", server.randomToken(12)).build()
            }
            else -> ossError(405, "MethodNotAllowed", "${request.method} is not supported")
        }
    }

    private fun serve(o: StoredObject, range: String?, head: Boolean): MockResponse {
        var from = 0
        var to = o.bytes.size - 1
        var code = 200
        val m = range?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it.trim()) }
        if (m != null && o.bytes.isNotEmpty()) {
            val (a, b) = m.destructured
            if (a.isEmpty() && b.isNotEmpty()) from = (o.bytes.size - b.toInt()).coerceAtLeast(0)
            else {
                from = a.toIntOrNull() ?: 0
                if (b.isNotEmpty()) to = minOf(b.toInt(), o.bytes.size - 1)
            }
            if (from > to || from >= o.bytes.size) return ossError(416, "InvalidRange", "The requested range is not satisfiable")
            code = 206
        }
        val slice = if (o.bytes.isEmpty()) o.bytes else o.bytes.copyOfRange(from, to + 1)
        val headers = linkedMapOf(
            "ETag" to o.etag,
            "Accept-Ranges" to "bytes",
            "Last-Modified" to DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(o.modified).atZone(java.time.ZoneOffset.UTC)),
            "x-oss-request-id" to server.randomToken(12),
            "x-oss-hash-crc64ecma" to Crc64.of(o.bytes).toULong().toString(),
        )
        if (code == 206) headers["Content-Range"] = "bytes $from-$to/${o.bytes.size}"
        if (head) {
            val b = MockResponse.Builder().code(code).setHeader("Content-Type", o.contentType).setHeader("Content-Length", slice.size.toString())
            headers.forEach { (k, v) -> b.setHeader(k, v) }
            return b.build()
        }
        return bytesResponse(code, slice, o.contentType, headers)
    }

    private fun ok(headers: Map<String, String>): MockResponse {
        val b = MockResponse.Builder().code(200).setHeader("x-oss-request-id", server.randomToken(12)).setHeader("Content-Length", "0")
        headers.forEach { (k, v) -> b.setHeader(k, v) }
        return b.build()
    }

    private fun xml(body: String): MockResponse = bytesResponse(
        200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n$body").toByteArray(), "application/xml",
        mapOf("x-oss-request-id" to server.randomToken(12)),
    )

    private fun noSuchUpload() = ossError(404, "NoSuchUpload", "The specified upload does not exist.")

    private fun ossError(status: Int, code: String, message: String): MockResponse {
        val requestId = server.randomToken(12)
        return bytesResponse(
            status,
            ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>${esc(message)}</Message>" +
                "<RequestId>$requestId</RequestId><HostId>127.0.0.1</HostId></Error>").toByteArray(),
            "application/xml",
            mapOf("x-oss-request-id" to requestId),
        )
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun md5Hex(b: ByteArray): String = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02X".format(it) }
}

/** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum OSS reports in x-oss-hash-crc64ecma. */
internal object Crc64 {
    private val table = LongArray(256).also { t ->
        val poly = -0x3693a86a2878f0beL // 0xC96C5795D7870F42
        for (i in 0 until 256) {
            var c = i.toLong()
            repeat(8) { c = if (c and 1L != 0L) (c ushr 1) xor poly else c ushr 1 }
            t[i] = c
        }
    }

    fun of(b: ByteArray): Long {
        var c = -1L
        for (x in b) c = table[((c xor x.toLong()) and 0xFF).toInt()] xor (c ushr 8)
        return c.inv()
    }
}
