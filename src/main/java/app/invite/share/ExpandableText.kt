package app.invite.share

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** A colour applied to the toggle text of an [ExpandableText]. */
class ColorStyle(@JvmField val color: Int) {
    fun span(): Any = ForegroundColorSpan(color)
}

/**
 * A description that shows at most [maxLines] lines ending in [toggleText] while [collapsed], and
 * the whole [mainContent] once expanded (the moment detail screen expands it by setting
 * collapsed = false, maxLines and text itself). [animateCollapse] collapses it again, through
 * [transition] when animate is true.
 */
class ExpandableText(@JvmField val textView: TextView) {
    @JvmField
    var collapsed = false

    @JvmField
    var transition: Transition? = AutoTransition().setDuration(200L)

    @JvmField
    val styles: MutableList<ColorStyle> = mutableListOf()

    var toggleText: String = ""

    var maxLines: Int = 3

    var mainContent: String = ""
        set(value) {
            field = value
            if (collapsed) animateCollapse(false) else textView.text = value
        }

    val sceneRoot: ViewGroup
        get() = (textView.parent as? ViewGroup) ?: (textView.rootView as ViewGroup)

    fun animateCollapse(animate: Boolean) {
        collapsed = true
        val t = transition
        if (animate && t != null) {
            TransitionManager.beginDelayedTransition(sceneRoot, t)
        }
        textView.maxLines = maxLines
        textView.text = mainContent
        textView.post { fitCollapsed() }
    }

    /** Cuts the text at the end of the last allowed line and appends the styled toggle text. */
    private fun fitCollapsed() {
        if (!collapsed) return
        val layout = textView.layout ?: return
        if (layout.lineCount <= maxLines) return
        val end = layout.getLineEnd(maxLines - 1)
        val keep = (end - toggleText.length - 1).coerceIn(0, mainContent.length)
        val text = SpannableStringBuilder(mainContent.substring(0, keep).trimEnd())
        val start = text.length
        text.append(toggleText)
        for (style in styles) {
            text.setSpan(style.span(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
    }
}
