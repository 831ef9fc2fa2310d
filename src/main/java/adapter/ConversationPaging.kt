@file:JvmName("ConversationPaging")

package adapter

import androidx.paging.PagingSource
import app.moment.PageLoader

/** The conversation list's paging source (ObjectFactory 1): api/chat/pageConversation, page by page. */
fun conversationPagingSource(): PagingSource<Int, Any> =
    PageLoader(null) { api, params -> api.pageConversations(params) }
