package app.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat

/**
 * Registered by [ImageSurfaceWrapper.showText] when the overlay root is not attached yet: once it
 * is, the text's top margin becomes its bottom margin (the original pad) plus the status bar inset,
 * as showText does for an attached root.
 */
class OverlayInsetsListener(private val root: View, private val wrapper: ImageSurfaceWrapper) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        root.removeOnAttachStateChangeListener(this)
        val ftv = wrapper.mDynamicRange as TextView
        val insets = ViewCompat.getRootWindowInsets(root)
        // type 1: status bars
        val mt = insets?.getInsets(1)?.top ?: 0
        val lp = ftv.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = lp.bottomMargin + mt
        ftv.layoutParams = lp
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
