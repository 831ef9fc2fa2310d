package base

import java.util.UUID

/** Ids the app makes up itself (object keys of uploads). */
object IdUtils {
    /** A new random id: 32 lowercase hex digits. */
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString().replace("-", "")
}
