package app.map.marker

import kotlin.coroutines.Continuation

/**
 * Picks the enlarged marker from (selection, closest marker id, zoomed in), kind 4: a centred
 * friend is enlarged; otherwise, when zoomed in, the marker closest to the centre; else none (-1).
 */
class EnlargeIdSelector(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Array<Any?>) -> Any? {
    override suspend fun invoke(values: Array<Any?>): Any? {
        if (kind != 4) throw IllegalStateException("EnlargeIdSelector kind $kind is not written yet")
        val selected = values.getOrNull(0)
        if (selected is CenterFriend) return selected.id
        val closest = (values.getOrNull(1) as? Number)?.toLong() ?: -1L
        return if (values.getOrNull(2) == true) closest else -1L
    }
}
