package app.drawable

/**
 * Animation state of an [ExpandableDrawable]: [count] items are animating, and [accepts] tells
 * whether a redraw is wanted while the drawable is shown (visible = true) or hidden.
 */
class DrawableState(@JvmField var count: Int = 0, @JvmField var redrawWhenVisible: Boolean = true) {
    fun accepts(visible: Boolean): Boolean = if (visible) redrawWhenVisible else !redrawWhenVisible
}
