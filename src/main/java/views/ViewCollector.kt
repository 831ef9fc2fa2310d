package views

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors that show a value on a view, selected by kind. Kinds written so far:
 * 5 - an unread count on a badge TextView: hidden at 0, "99+" above 99.
 */
class ViewCollector(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val view = target as TextView
                val count = (value as? Number)?.toInt() ?: 0
                view.visibility = if (count > 0) View.VISIBLE else View.GONE
                view.text = if (count > 99) "99+" else count.toString()
            }
            else -> throw IllegalStateException("ViewCollector kind $kind is not written yet")
        }
    }
}
