package flows

import kotlin.coroutines.Continuation

/**
 * combine transforms of the stay-points strip, selected by kind. Kinds written so far:
 * 1 - (user id, refresh signal) -> the user id, so every refresh reloads the same user's points.
 */
class PointsCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(userId: Any?, signal: Any?): Any? = when (kind) {
        1 -> userId
        else -> throw IllegalStateException("PointsCombiner kind $kind is not written yet")
    }
}
