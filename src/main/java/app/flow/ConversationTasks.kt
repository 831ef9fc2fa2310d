package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry

import app.friend.binding.FragConversationBinding
import `fun`.calrovel.app.ui.message.ConversationFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.widget.TextView
import app.profile.support.ViewModelState
import `fun`.calrovel.app.R
import views.ViewCollector

import tasks.LifecycleTask

/**
 * The conversation list's kinds 12, 13 and 14 of the merged CoroutineTask, moved to a class of their
 * own: 12 follows the friend-applies count in the header row (capturedValue its holder, target the
 * fragment); 13 runs LifecycleTask each time the list's back stack entry resumes (capturedValue the
 * entry, target the fragment); 14 waits half a second and then lets ChatListScroller follow the
 * adapter's load states (capturedValue the fragment, target the binding). Kinds and constructors
 * are those of CoroutineTask, so callers only change the class name.
 */
class ConversationTasks(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** The kinds ignore the argument; the flag of kind 13 is made inside each run. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            12 -> {
                // If the item has no tvCount view, nothing is collected.
                val tv = (capturedValue as ViewHolder).itemView.findViewById<TextView>(R.id.tvCount) ?: return Unit
                ((target as ConversationFragment).conversationViewModel.value as ViewModelState).flowHolder.map { it.applyCount }.collect(ViewCollector(5, tv))
                return Unit
            }
            13 -> {
                // Created once per invocation, so the flag outlives each restart of the block and
                // LifecycleTask can tell the first resume apart.
                val firstResume = Ref.BooleanRef()
                firstResume.element = true
                (capturedValue as NavBackStackEntry).lifecycle.repeatOnLifecycle(
                    Lifecycle.State.RESUMED,
                    LifecycleTask(firstResume, target as ConversationFragment, 6)
                )
                return Unit
            }
            14 -> {
                delay(500L)
                val fragment = capturedValue as ConversationFragment
                fragment.adapter.addLoadStateListener(ChatListScroller(fragment, 7, target as FragConversationBinding))
                return Unit
            }
            else -> throw IllegalArgumentException("ConversationTasks kind $kind")
        }
    }
}
