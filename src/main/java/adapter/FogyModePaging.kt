@file:JvmName("FogyModePaging")

package adapter

import androidx.paging.PagingSource
import app.moment.PageLoader
import `fun`.calrovel.app.bean.PageResult

/**
 * The fogy-mode screen's friend pages (ObjectFactory 10 and 11): api/friend/pageByLocStatus,
 * through PageLoadCoroutine variant 2 (locStatus 0, precise) or 3 (locStatus 1, frozen).
 */
fun fogyModePagingSource(variant: Int): PagingSource<Int, Any> =
    PageLoader(null) { api, params -> PageLoadCoroutine(variant)(api, params) as PageResult<out Any> }
