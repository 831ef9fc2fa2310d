@file:JvmName("BlacklistPaging")

package adapter

import androidx.paging.PagingSource
import app.moment.PageLoader
import `fun`.calrovel.app.bean.PageResult

/** The blacklist's pages of blocked users (ObjectFactory 9): api/blacklist/page, PageLoadCoroutine variant 1. */
fun blacklistPagingSource(): PagingSource<Int, Any> =
    PageLoader(null) { api, params -> PageLoadCoroutine(1)(api, params) as PageResult<out Any> }
