package tasks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks run each time a screen is resumed (repeatOnLifecycle), selected by kind. first tells the
 * first resume apart from later ones. No kind is written yet.
 */
class LifecycleTask(@JvmField val first: Ref.BooleanRef, @JvmField val target: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw IllegalStateException("LifecycleTask kind $kind is not written yet")
    }
}
