@file:JvmName("PageLoadPaging")

package adapter

import androidx.paging.PagingSource
import app.moment.PageLoader
import `fun`.calrovel.app.bean.PageResult

/**
 * The pages of one PageLoadCoroutine variant as a PagingSource (ObjectFactory): 0 the conversation
 * list's (api/chat/pageConversation, kind 1), 1 the blacklist's blocked users (api/blacklist/page,
 * kind 9), 2 and 3 the fogy-mode screen's friends with locStatus 0, precise, and 1, frozen
 * (api/friend/pageByLocStatus, kinds 10 and 11).
 */
fun pageLoadPagingSource(variant: Int): PagingSource<Int, Any> =
    PageLoader(null) { api, params -> PageLoadCoroutine(variant)(api, params) as PageResult<out Any> }
