package app.flow

import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.executor.LogConfig
import app.core.LogLevel
import app.friend.binding.FragConversationBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.message.ConversationFragment

/**
 * The conversation list's load-state callback, split out of [ViewActionHandler] (kind 7, same
 * arguments).
 */
class ConversationViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            7 -> {
                val fragment = target as ConversationFragment
                val binding = arg as FragConversationBinding
                val states = value as CombinedLoadStates
                // The empty state appears only when refresh is NotLoading, there are no items and
                // append has reached the end. This keeps it hidden while the first page is still
                // loading.
                when (states.refresh) {
                    is LoadState.NotLoading -> {
                        val shouldShowEmpty = (fragment.adapter.itemCount < 1) &&
                                (states.append.endOfPaginationReached)
                        if (!shouldShowEmpty) {
                            binding.list.visibility = View.VISIBLE
                            val emptyView = fragment.rootView
                            emptyView?.visibility = View.GONE
                        } else {
                            binding.list.visibility = View.GONE
                            val v = fragment.rootView
                                ?: binding.root.findViewById<View>(R.id.emptyView)
                            // A ViewStub can be inflated only once. The inflated view is stored in
                            // rootView, so later calls toggle its visibility instead of inflating
                            // again.
                            when (v) {
                                is ViewStub -> {
                                    val inflated = v.inflate()
                                    inflated.findViewById<TextView>(R.id.tvEmptyTitle)?.let { tv ->
                                        tv.text = fragment.getString(R.string.tip_no_conversation)
                                    }
                                    fragment.rootView = inflated
                                }
                                else -> v.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> if (LogLevel.Debug >= LogConfig.level) {
                        Log.d("FLog.Load", states.toString())
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("ConversationViewActions kind $caseId")
        }
    }
}
