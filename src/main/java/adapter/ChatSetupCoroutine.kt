/*
 * Setup block for a chat screen, where the variant picks one flow to collect for as long as the
 * launching scope lives. Variant 0 feeds adapter load states into a scroll-to-bottom step. Variant
 * 1 passes session values to a CaseCollector, and variant 2 renders input state. Any other variant
 * renders paging values, and a newer value cancels a render that has not finished.
 */
package adapter

import app.coroutine.FlowCollectorAdapter
import app.flow.CaseCollector
import app.flow2.CaseFlow
import app.flow2.FlaggedCaseFlow
import app.friend.binding.ChatBinding
import app.task.UiActionContinuation
import `fun`.calrovel.app.ui.message.ChatFragment
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class ChatSetupCoroutine(
    private val variant: Int,
    private val fragment: ChatFragment,
    private val controller: ChatBinding,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers launch: (fragment, binding, continuation, variant). */
    constructor(fragment: ChatFragment, controller: ChatBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) :
        this(variant, fragment, controller)

    override suspend fun invoke(scope: CoroutineScope) { setup() }

    suspend fun setup() = when (variant) {
        0 -> {
            // Starts false and is shared by the flow wrapper and the scroll step, which clears it
            // after each scroll.
            val enabledFlag = AtomicBoolean(false)
            val loadStates = fragment.chatViewModel.adapter.loadStateFlow
            val scroll = ScrollToBottomCoroutine(enabledFlag, controller)
            // Load states pass through CaseFlow and then FlaggedCaseFlow, which holds the shared
            // flag, before each Boolean result reaches the scroll step.
            FlaggedCaseFlow(CaseFlow(loadStates, 1), 1, enabledFlag)
                .collectLatest { scroll(it) }
        }
        1 -> fragment.chatViewModel.chatSession.collect(CaseCollector(3, controller))
        2 -> fragment.chatViewModel.stateFlow.collect { fragment.renderInputState(controller, it) }
        else -> fragment.chatViewModel.pagingFlow.collectLatest { fragment.renderExtra(controller, it) }
    }
}
