/*
 * Builds a fresh friend-list PagingSource for each kind. Both kinds request pages by number from 1
 * with loadSize rows. A page shorter than loadSize ends the list. Any exception other than
 * cancellation becomes LoadResult.Error, which lets the list show a retry, while cancellation is
 * rethrown so the coroutine can stop. Kind 13 reads isSelf and userId from its FriendViewModel
 * target on every load, and an unknown kind throws when invoked.
 */
package nav

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.net2.DataSources
import `fun`.calrovel.app.bean.PageParamProps
import kotlinx.coroutines.CancellationException

/**
 * Paging-source factories of list screens, selected by kind (Pager asks for a new source after
 * each invalidation). Kinds written so far:
 * 13 - a friend list (FriendViewModel): the own friends (api/friend/friend/pageMyFriend) or a
 *      user's (pageOthersFriend/{id}), pages from 1.
 * 14 - the friend requests list (FriendAppliesFragment): api/friend/apply/pageHandle, pages from 1.
 */
class NavLambda(@JvmField val kind: Int, @JvmField val target: Any?) : () -> PagingSource<Int, Any> {
    override fun invoke(): PagingSource<Int, Any> = when (kind) {
        14 -> object : PagingSource<Int, Any>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
                val page = params.key ?: 1
                return try {
                    val result = DataSources.api.pageFriendApplies(PageParamProps(page, params.loadSize, null))
                    // With loadSize 20, a full page of 20 still asks for page + 1; only a shorter
                    // or empty page ends the list.
                    val next = if (result.list.size < params.loadSize) null else page + 1
                    // Page 1 has no previous key; page 3 points back to page 2.
                    LoadResult.Page(result.list, if (page <= 1) null else page - 1, next)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }
            }

            // A null refresh key makes every refresh start again at page 1.
            override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
        }
        13 -> object : PagingSource<Int, Any>() {
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
                val page = params.key ?: 1
                // This cast sits outside the try, so a target that is not a FriendViewModel throws
                // from load instead of returning LoadResult.Error.
                val owner = target as app.friend.FriendViewModel
                return try {
                    val pageParams = `fun`.calrovel.app.bean.PageParams(page, params.loadSize)
                    // isSelf picks the signed-in user's own friend list; otherwise userId names
                    // whose list is paged.
                    val result = if (owner.isSelf) DataSources.api.pageMyFriends(pageParams)
                    else DataSources.api.pageOthersFriends(owner.userId, pageParams)
                    val next = if (result.list.size < params.loadSize) null else page + 1
                    LoadResult.Page(result.list, if (page <= 1) null else page - 1, next)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }
            }

            override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
        }
        else -> throw IllegalStateException("NavLambda kind $kind is not written yet")
    }
}
