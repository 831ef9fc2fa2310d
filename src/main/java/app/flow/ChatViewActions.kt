package app.flow

import android.view.View

import adapter.ChatClickHandler
import adapter.EmojiPanelAdapter
import app.adapter.MarkerUserViewHolder

/**
 * The chat's emoji tap, kind 6 of [ViewActionHandler] moved to a class of its own (same
 * arguments): target the emoji grid's adapter, arg the tapped cell's holder.
 */
class ChatViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            6 -> {
                // The adapter owner must be a ChatClickHandler. It receives the holder's current
                // binding position.
                val adapter = target as EmojiPanelAdapter
                val holder = arg as MarkerUserViewHolder
                val v = value as View
                v.performHapticFeedback(6)
                val handler = (adapter.owner as ChatClickHandler)
                handler.invoke(holder.bindingAdapterPosition)
                return Unit
            }
            else -> throw IllegalStateException("ChatViewActions has no kind $caseId")
        }
    }
}
