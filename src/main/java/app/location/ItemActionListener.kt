package app.location

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import app.net2.DataSources
import `fun`.calrovel.app.bean.ConversationBean
import `fun`.calrovel.app.ui.message.ConversationFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import utils.CommonUtils

/**
 * Popup-menu item handlers, by kind; target is the screen, item the row. Kinds written so far:
 * 5 - the conversation list's "删除" (long press on a row): hides the conversation on the server
 *     (api/chat/hideConversation) and reloads the list.
 */
class ItemActionListener(private val target: Any, private val kind: Int, private val item: Any?) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            5 -> {
                val fragment = target as ConversationFragment
                val bean = item as ConversationBean
                fragment.lifecycleScope.launch {
                    try {
                        DataSources.api.hideConversation(bean.id)
                        fragment.adapter.refresh()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                        CommonUtils.logError(t)
                    }
                }
            }
            else -> throw IllegalStateException("ItemActionListener kind $kind is not written yet")
        }
        return true
    }
}
