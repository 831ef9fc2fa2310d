package app.flow

import app.adapter.BindingViewHolder
import app.profile.support.ProfileCountCollector

import `fun`.calrovel.app.ui.profile.ProfileFragment

/**
 * The profile list's kind 23 of the merged CoroutineTask, moved to a class of its own: keeps the
 * list's head row (target its holder) on the signed-in user's friend count while it is attached
 * (capturedValue the ProfileFragment). Kind and constructors are those of CoroutineTask, so callers
 * only change the class name.
 */
class ProfileHeadTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** The kind ignores the argument and keeps no state, so a run needs no fresh instance. */
    override suspend fun invoke(value: Any?) { invokeSuspend() }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            23 -> {
                val fragment = capturedValue as ProfileFragment
                fragment.profileViewModel.channel.collect(ProfileCountCollector(target as BindingViewHolder, 10, fragment))
                @Suppress("UNREACHABLE_CODE")
                return Unit
            }
            else -> throw IllegalStateException("ProfileHeadTasks kind $kind")
        }
    }
}
