/*
 * Chooses which paged API call a loader makes. Variant 2 pages friends with status 0, and any
 * variant other than 0, 1 or 2 uses status 1.
 */
package adapter

import app.net2.AppApi
import `fun`.calrovel.app.bean.PageParams

internal class PageLoadCoroutine(private val variant: Int) {
    suspend operator fun invoke(source: AppApi, params: PageParams): Any? = when (variant) {
        0 -> source.pageConversations(params)
        1 -> source.pageBlacklist(params)
        2 -> source.pageFriendsByLocStatus(params, 0)
        else -> source.pageFriendsByLocStatus(params, 1)
    }
}
