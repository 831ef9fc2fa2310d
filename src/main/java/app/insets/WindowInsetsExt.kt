package app.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** Pads the view by the insets on all four sides, replacing its padding. */
fun View.applyViewInsets(insets: Insets) {
    setPadding(insets.left, insets.top, insets.right, insets.bottom)
}

/** These insets with the given types consumed (zero), for the views below. */
fun WindowInsetsCompat.withInsetsForType(types: Int): WindowInsetsCompat =
    WindowInsetsCompat.Builder(this).setInsets(types, Insets.NONE).build()
