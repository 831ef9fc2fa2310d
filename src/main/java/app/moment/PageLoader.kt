package app.moment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.net2.AppApi
import app.net2.DataSources
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.bean.PageResult
import java.util.concurrent.CancellationException

class PageLoader(
    totalCount: MutableStateFlow<Int>? = null,
    private val fetch: suspend (AppApi, PageParams) -> PageResult<out Any>,
) : PagingSource<Int, Any>() {

    private val totalCount: MutableSharedFlow<Int>? = totalCount

    override suspend fun load(ss: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Pages are numbered from 1, and the first load has no key.
            val pg = ss.key ?: 1
            val p = try {
                fetch(DataSources.api, PageParams(pg, ss.loadSize))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; any other fetch failure
                // becomes an error result.
                throw e
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }
            val t = p.total
            // A total of 0 is reported only from page 1, so an empty later page cannot reset the
            // count.
            if (t > 0 || p.currentPage == 1) totalCount?.tryEmit(t)
            val prev = if (pg <= 1) null else pg - 1
            // More pages are assumed while a page comes back at least half full
            val next =
                if (p.list.size > ss.loadSize / 2) {
                    // The step is loadSize / pageSize, at least 1. For example, loadSize 60 moves
                    // on 3 pages and loadSize 10 moves on 1.
                    val d = ss.loadSize / pageSize
                    val s = if (d >= 1) d else 1
                    pg + s
                } else {
                    null
                }
            LoadResult.Page(p.list, prev, next)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * The key of the anchor page is recovered from its neighbour's key, as prevKey + 1, or as 1
     * when the page has no previous page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        val anchor = state.anchorPosition ?: return null
        val ref = state.closestPageToPosition(anchor)
        val prevKey = ref?.prevKey
        if (prevKey != null) return prevKey + 1
        val ref2 = state.closestPageToPosition(anchor)
        val nextKey = ref2?.nextKey
        // Only page 1 has no prevKey; its nextKey may have stepped several pages ahead.
        if (nextKey != null) return 1
        return null
    }

    private val pageSize = 20
}
