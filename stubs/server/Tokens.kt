// Stand-in for the app's own server: the tokens it signs. JWT-shaped header.payload.signature,
// base64url JSON payload {sub = user id, sid, typ, iat, exp, jti}, HMAC-SHA256 over the first two
// parts with a secret that lives only in this server instance.
package server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class TokenClaims(
    val userId: Long,
    val sessionId: String,
    val type: String,
    val issuedAt: Long,
    val expiresAt: Long,
    val jti: String,
)

internal class TokenSigner(secret: ByteArray? = null) {
    private val key: ByteArray = secret ?: ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val enc = Base64.getUrlEncoder().withoutPadding()
    private val dec = Base64.getUrlDecoder()
    private val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())

    private fun mac(data: String): ByteArray {
        val m = Mac.getInstance("HmacSHA256")
        m.init(SecretKeySpec(key, "HmacSHA256"))
        return m.doFinal(data.toByteArray(Charsets.US_ASCII))
    }

    fun sign(userId: Long, sessionId: String, type: String, issuedAt: Long, expiresAt: Long, jti: String): String {
        val payload = Json.write(
            obj("sub" to userId.toString(), "sid" to sessionId, "typ" to type, "iat" to issuedAt, "exp" to expiresAt, "jti" to jti)
        )
        val signingInput = header + "." + enc.encodeToString(payload.toByteArray(Charsets.UTF_8))
        return signingInput + "." + enc.encodeToString(mac(signingInput))
    }

    /** The claims of a token whose signature is ours, expired or not; null for anything else. */
    fun verify(token: String): TokenClaims? {
        val parts = token.split('.')
        if (parts.size != 3 || parts[0] != header) return null
        val expected = mac(parts[0] + "." + parts[1])
        val given = try { dec.decode(parts[2]) } catch (e: IllegalArgumentException) { return null }
        if (!MessageDigest.isEqual(expected, given)) return null
        val payload = try {
            Json.read(String(dec.decode(parts[1]), Charsets.UTF_8)) as? Map<*, *>
        } catch (e: Exception) {
            null
        } ?: return null
        return TokenClaims(
            userId = asLong(payload["sub"]) ?: return null,
            sessionId = payload["sid"] as? String ?: return null,
            type = payload["typ"] as? String ?: return null,
            issuedAt = asLong(payload["iat"]) ?: return null,
            expiresAt = asLong(payload["exp"]) ?: return null,
            jti = payload["jti"] as? String ?: return null,
        )
    }
}

/** A login: both tokens of one login share its id; logout or deletion removes it. */
internal class Session(val id: String, val userId: Long) {
    /** jti of the one refresh token that may still be used (refresh rotates it). */
    var refreshJti: String = ""
    var accessJti: String = ""
}
