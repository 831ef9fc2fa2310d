/*
 * Handles each paging load-state change of the blacklist: target is the BlacklistFragment, arg its
 * binding and the argument the CombinedLoadStates. Once a refresh is NotLoading, it either shows
 * the list and hides the placeholder, or hides the list and shows an empty-state view with the
 * blacklist's title and content texts. Any other kind throws.
 */
package app.flow

import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.executor.LogConfig
import app.core.LogLevel
import app.friend.binding.FragBlacklistBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.setup.BlacklistFragment

/**
 * The blacklist's load-state callback, split out of [ViewActionHandler] (kind 26, same arguments).
 */
class BlacklistViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            26 -> {
                val fragment = target as BlacklistFragment
                val binding = arg as FragBlacklistBinding
                val states = value as CombinedLoadStates
                // This follows the same empty-state rule as case 7, with a ViewStub inflated once
                // and then reused through placeholderView.
                if (states.refresh is LoadState.NotLoading) {
                    // For example, itemCount 0 with append.endOfPaginationReached false means more
                    // pages may still come, so the list stays visible and no empty state is shown.
                    val isEmpty = fragment.adapter.itemCount < 1 &&
                            states.append.endOfPaginationReached
                    if (!isEmpty) {
                        binding.list.visibility = View.VISIBLE
                        fragment.placeholderView?.visibility = View.GONE
                    } else {
                        binding.list.visibility = View.GONE
                        val view = fragment.placeholderView
                            ?: binding.root.findViewById<View>(R.id.emptyView)
                        when (view) {
                            is ViewStub -> {
                                val inflated = view.inflate()
                                inflated.findViewById<TextView>(R.id.tvEmptyTitle)?.text =
                                    fragment.getString(R.string.tip_no_blacklist)
                                inflated.findViewById<TextView>(R.id.tvEmptyContent)?.text =
                                    fragment.getString(R.string.tip_no_blacklist_currently)
                                fragment.placeholderView = inflated
                            }
                            else -> fragment.placeholderView?.visibility = View.VISIBLE
                        }
                    }
                } else if (LogLevel.Debug >= LogConfig.level) {
                    Log.d("FLog.Load", states.toString())
                }
                return Unit
            }
            else -> throw IllegalArgumentException("BlacklistViewActions kind $caseId")
        }
    }
}
