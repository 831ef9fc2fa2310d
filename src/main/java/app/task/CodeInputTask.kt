/*
 * Binds the code-input screen's flows to its binding: the loading flow goes to a
 * FlowCollectorAdapter, and the countdown goes to a CodeCountdownCollector. CodeInputTask is the
 * suspend lambda that picks one path by kind. The countdown path runs inside repeatOnLifecycle, so
 * collection restarts on each resume and is cancelled whenever the fragment drops below RESUMED.
 */
package app.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import `fun`.calrovel.app.ui.login.CodeInputFragment
import app.friend.binding.CodeInputBinding
import app.coroutine.FlowCollectorAdapter
import app.flow.CodeCountdownCollector

suspend fun collectLoading(fragment: CodeInputFragment, binding: CodeInputBinding) {
    fragment.loading.collect(FlowCollectorAdapter(1, binding))
}

suspend fun collectKeyboard(fragment: CodeInputFragment, binding: CodeInputBinding) {
    val task = CodeCountdownCollector(binding, 1, fragment)
    fragment.countdown.collect(task)
}

suspend fun collectWhileResumed(
    fragment: CodeInputFragment,
    binding: CodeInputBinding
) {
    // repeatOnLifecycle only returns once the lifecycle is destroyed, so this call suspends for
    // the fragment's lifetime.
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectKeyboard(fragment, binding)
    }
}

/**
 * The code screen's collectors, started in onViewBound: kind 0 the submit button's state, kind 2
 * the resend countdown while resumed.
 */
class CodeInputTask(
    private val fragment: CodeInputFragment,
    private val binding: CodeInputBinding,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Only kind 0 selects the loading collector; every other value, not just 2, runs the
        // countdown path.
        when (kind) {
            0 -> collectLoading(fragment, binding)
            else -> collectWhileResumed(fragment, binding)
        }
    }
}
