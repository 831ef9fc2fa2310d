package app.task

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import `fun`.calrovel.app.ui.login.CodeInputFragment
import app.friend.binding.CodeInputBinding
import app.coroutine.FlowCollectorAdapter
import app.flow.ResumableTask

suspend fun collectLoading(fragment: CodeInputFragment, binding: CodeInputBinding) {
    fragment.loading.collect(FlowCollectorAdapter(1, binding))
}

suspend fun collectKeyboard(fragment: CodeInputFragment, binding: CodeInputBinding) {
    // Each resume creates a new task.
    val task = ResumableTask(binding, 1, fragment)
    fragment.keyboardController.collect(task)
}

suspend fun collectWhileResumed(
    fragment: CodeInputFragment,
    binding: CodeInputBinding
) {
    // Keyboard collection starts each time the fragment is resumed and is cancelled when it leaves
    // that state.
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectKeyboard(fragment, binding)
    }
}
