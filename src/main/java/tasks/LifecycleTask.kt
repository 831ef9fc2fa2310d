package tasks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import adapter.ConversationPagingCoroutine
import `fun`.calrovel.app.ui.message.ConversationFragment

/**
 * Blocks run each time a screen is resumed (repeatOnLifecycle), selected by kind. first tells the
 * first resume apart from later ones. No kind is written yet.
 */
class LifecycleTask(@JvmField val first: Ref.BooleanRef, @JvmField val target: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 6) {
            // The conversation list (as MessageActions kind 6): every resume but the first reloads
            // the pages, and each resume listens to websocket frame 20 until the list pauses.
            val fragment = target as ConversationFragment
            if (first.element) {
                first.element = false
            } else {
                fragment.adapter.refresh()
            }
            scope.launch { ConversationPagingCoroutine(fragment, null, 0).invoke(this) }
            return
        }
        throw IllegalStateException("LifecycleTask kind $kind is not written yet")
    }
}
