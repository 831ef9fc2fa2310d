package tasks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.task.ConversationResumeTask

/**
 * Blocks run each time a screen is resumed (repeatOnLifecycle), selected by kind. first tells the
 * first resume apart from later ones. Kind 6: the conversation list.
 */
class LifecycleTask(@JvmField val first: Ref.BooleanRef, @JvmField val target: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 6) {
            // The conversation list: MessageActions' kind 6, moved to ConversationResumeTask.
            @Suppress("UNCHECKED_CAST")
            val resumed = ConversationResumeTask(first, target, null) as suspend CoroutineScope.() -> Unit
            scope.resumed()
            return
        }
        throw IllegalStateException("LifecycleTask kind $kind is not written yet")
    }
}
