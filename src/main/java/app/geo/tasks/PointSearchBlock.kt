package app.geo.tasks

import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.bean.TempPointBean
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * PointSearchViewModel.searchPoints(query, place), the block PointSearchFunction runs in a scope of
 * its own (the merged suspend lambda it named is not in the tree): the places near [geoPoint]
 * that match [keyword] (the default categories for an empty one), from the map's place search
 * (PoiSearchJob). No place yet, or a failed search, gives no results.
 */
class PointSearchBlock(
    private val geoPoint: GeoPoint?,
    private val keyword: String,
    private val viewModel: PointSearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<TempPointBean> {
    override suspend fun invoke(scope: CoroutineScope): List<TempPointBean> {
        val at = geoPoint ?: return emptyList()
        return try {
            PoiSearchJob(at, keyword, viewModel)()
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            emptyList()
        }
    }
}
