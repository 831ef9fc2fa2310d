/*
 * Pages a moment's comments by Long cursor, turning each Paging request into a KeyQuery for
 * listMomentComments and publishing each returned total to the optional flow.
 */
package app.moment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.net2.DataSources
import `fun`.calrovel.app.bean.CommentBean
import `fun`.calrovel.app.bean.KeyQuery
import java.util.concurrent.CancellationException

class KeyPageLoader(
    private val key: Long,
    totalCount: MutableStateFlow<Int>?,
) : PagingSource<Long, CommentBean>() {

    private val totalCount: MutableSharedFlow<Int>? = totalCount

    override fun getRefreshKey(state: PagingState<Long, CommentBean>): Long? {
        val anchor = state.anchorPosition ?: return null
        val p = state.closestPageToPosition(anchor) ?: return null
        // If the anchor is the second page and the first loaded page is empty, no key is returned,
        // so the refresh starts with a null cursor.
        if (state.pages.getOrNull(1) == p) {
            val p1 = state.pages.getOrNull(0)
            if (p1 != null && p1.data.isEmpty()) {
                return null
            }
        }
        val prevKey = p.prevKey
        if (prevKey != null) {
            return prevKey
        }
        // Without a prevKey, the id of the anchor page's first comment is used; an empty page
        // yields null.
        val lastId = p.data.firstOrNull()
        return lastId?.id
    }

    override suspend fun load(param: LoadParams<Long>): LoadResult<Long, CommentBean> {
        // A Refresh key of 500 is sent as 501, while Append and Prepend pass theirs unchanged.
        return try {
            // Last argument is the direction: 1 loads towards newer items, 0 towards older
            val q = when (param) {
                is LoadParams.Refresh -> KeyQuery(key, param.key?.let { it + 1 }, param.loadSize, 0)
                is LoadParams.Append -> KeyQuery(key, param.key, param.loadSize, 0)
                is LoadParams.Prepend -> KeyQuery(key, param.key, param.loadSize, 1)
            }
            val p = DataSources.api.listMomentComments(q)
            totalCount?.tryEmit(p.total)
            val last = p.list.isEmpty()
            // An empty list drops both keys, so paging stops in both directions.
            val prev = if (last) null else p.prevKey
            val next = if (!last) p.nextKey else null
            LoadResult.Page(p.list, prev, next)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
