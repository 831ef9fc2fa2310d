package app.view

import android.view.View
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block each time the view is attached to a window and cancels it when the view is detached
 * (the view counterpart of repeatOnLifecycle). Suspends until the calling coroutine is cancelled.
 */
suspend fun repeatWhileAttached(view: View, block: suspend CoroutineScope.() -> Unit) {
    val attached = callbackFlow {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                trySend(true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                trySend(false)
            }
        }
        view.addOnAttachStateChangeListener(listener)
        trySend(view.isAttachedToWindow)
        awaitClose { view.removeOnAttachStateChangeListener(listener) }
    }
    attached.collectLatest { isAttached ->
        if (isAttached) coroutineScope { block() }
    }
}
