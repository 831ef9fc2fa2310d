package app.flow

import android.view.View
import app.friend.binding.ChatBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.FriendChatStatusBean
import `fun`.calrovel.app.ui.widget.AvatarView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors chosen by kind; target is what the kind renders into. Kinds written so far:
 * 3 - the chat header (target ChatBinding) from the friend's chat status (null until loaded):
 *     name, avatar, online state, and the place panel shown only while a stay point is known.
 */
class CaseCollector(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val binding = target as ChatBinding
                val status = value as? FriendChatStatusBean ?: return
                binding.tvNickname.text = status.name
                AvatarView.`loadAvatar$default`(binding.ivAvatar, status.avatar, status.name, false, 4)
                binding.tvStatus.setText(if (status.online == 1) R.string.chat_status_online else R.string.chat_status_offline)
                val point = status.point
                binding.locationPanel.visibility = if (point != null) View.VISIBLE else View.GONE
            }
            else -> throw IllegalStateException("CaseCollector kind $kind is not written yet")
        }
    }
}
