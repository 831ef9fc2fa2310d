package flows

import app.net2.DataSources
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.Continuation

/**
 * mapLatest steps of the stay-points strip, selected by kind. Kinds written so far:
 * 1 - user id -> that user's temporary stay points (api/loc/listStayTemp); an empty list for no
 *     user (id 0) or a failed request.
 */
class PointsTransform(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        if (kind != 1) throw IllegalStateException("PointsTransform kind $kind is not written yet")
        val userId = (value as? Number)?.toLong() ?: return emptyList<Any>()
        if (userId == 0L) return emptyList<Any>()
        return try {
            DataSources.api.listTempStayPoints(userId) ?: emptyList<Any>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyList<Any>()
        }
    }
}
