package app.moment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.net2.DataSources
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.bean.MomentQueryBean
import kotlinx.coroutines.CancellationException

/**
 * The moments shown on the map in one area (MomentsFragment's list): pages of
 * /api/moment/map/page for the query's bounds, from page 1; a page shorter than the load size
 * is the last one.
 */
class MomentQueryPageSource(private val query: MomentQueryBean) : PagingSource<Int, MomentBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MomentBean> {
        val page = params.key ?: 1
        return try {
            val result = DataSources.api.pageMomentsOnMap(query.copy(page = page, size = params.loadSize))
            val next = if (result.list.size < params.loadSize) null else page + 1
            LoadResult.Page(result.list, if (page <= 1) null else page - 1, next)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MomentBean>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
