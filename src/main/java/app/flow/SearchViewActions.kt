package app.flow

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.adapter.FriendSearchAdapter
import app.friend.binding.SearchBinding
import `fun`.calrovel.app.ui.relation.SearchFragment

/**
 * The friend search's clear button (24) and load-state callback (25), split out of
 * [ViewActionHandler] (same kinds, same arguments).
 */
class SearchViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            24 -> {
                val binding = target as SearchBinding
                val fragment = arg as SearchFragment
                val editText = binding.searchInput
                // Clearing takes two steps. While the field has focus or text, a press clears the
                // text, focus and results. Only a press on an already cleared field resets the
                // search.
                val shouldClear = editText.hasFocus() || !editText.text.isNullOrEmpty()
                if (!shouldClear) {
                    fragment.resetSearch()
                    return Unit
                } else {
                    editText.text?.clear()
                    editText.clearFocus()
                    fragment.getViewModel().clear()
                    return Unit
                }
            }
            25 -> {
                val adapter = target as FriendSearchAdapter
                val binding = arg as SearchBinding
                val states = value as CombinedLoadStates
                val isRefreshNotLoading = states.refresh is LoadState.NotLoading
                // Visibility is left unchanged while refreshing or on error.
                if (isRefreshNotLoading) {
                    val shouldShowEmpty = adapter.itemCount == 0 &&
                            (states.append.endOfPaginationReached)
                    if (shouldShowEmpty) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                         binding.emptyView.visibility = View.GONE
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SearchViewActions kind $caseId")
        }
    }
}
