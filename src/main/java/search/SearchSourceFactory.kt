package search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.net2.DataSources
import kotlinx.coroutines.CancellationException
import app.relation.AddFriendsViewModel
import app.relation.searchFriendLocations
import app.relation.searchUsers
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.ui.common.FriendPickerFragment

/**
 * Pages of a search screen, from page 1: source 0 the map's friend search (owner
 * AddFriendsViewModel; FriendInfo rows from searchFriendLocations), 3 the friend picker (owner
 * FriendPickerFragment; UserSearchInfo rows from searchUsers), others the plain friend search
 * (/api/friend/search/pageFriend). Each call makes a new source, as Pager asks after an
 * invalidation.
 */
class SearchSourceFactory(
    @JvmField val query: String,
    @JvmField val source: Int,
    @JvmField val owner: Any?
) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> = object : PagingSource<Int, Any>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val page = params.key ?: 1
            return try {
                val pageParams = PageParams(page, params.loadSize)
                val items: List<Any> = when (source) {
                    // The map's friend search: friends' locations, names highlighted, distances.
                    0 -> searchFriendLocations(query, DataSources.api, pageParams, owner as AddFriendsViewModel).list
                    // The friend picker's rows.
                    3 -> searchUsers(query, DataSources.api, pageParams, owner as FriendPickerFragment).list
                    else -> DataSources.api.searchFriends(mapOf("key" to query, "page" to page.toString(), "size" to params.loadSize.toString())).list
                }
                val next = if (items.size < params.loadSize) null else page + 1
                LoadResult.Page(items, if (page <= 1) null else page - 1, next)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
    }

}
