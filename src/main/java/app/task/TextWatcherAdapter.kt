package app.task

import android.text.Editable
import android.text.TextWatcher
import `fun`.calrovel.app.ui.relation.SearchFragment

/**
 * Text watchers of several screens, selected by kind. Kinds written so far:
 * 2 - the friend search field (SearchFragment): each change becomes the view model's search text
 *     (saved state "search"), from which the matches are paged.
 */
class TextWatcherAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> (target as SearchFragment).getViewModel().setSearchText(s?.toString() ?: "")
            else -> throw IllegalStateException("TextWatcherAdapter kind $kind is not written yet")
        }
    }
}
