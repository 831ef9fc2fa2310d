@file:JvmName("ClickListenersExt")

package app.dialog

import android.view.View

/**
 * Kotlin form of [ClickListeners.setClickListenerWithDefaults]: clicks within 500 ms of the last
 * accepted one are dropped; views with the same [id] throttle together, a null id throttles this
 * view alone.
 */
fun View.setClickListenerWithDefaults(id: String? = null, listener: (View) -> Any?) =
    ClickListeners.setThrottledClickListener(this, id, 500L, listener)
