package app.friend.contacts

import app.flow.ResumableTask
import app.friend.binding.ContactsBinding
import `fun`.calrovel.app.ui.friend.ContactsFragment

/**
 * Stage 6 of the merged app.core2.FriendActionCoroutine, moved to a class of its own: the contacts
 * sheet collects FriendViewModel.contactsState and reloads its list on each value (ResumableTask
 * kind 21). Same simple name and constructors as the merged class, so ContactsActions changes only
 * its import.
 */
class FriendActionCoroutine(val stage: Int, val receiver: Any?, val argument: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java launchers' form (receiver, argument, null, stage): SuspendActionLambda stage 6. */
    constructor(receiver: Any?, argument: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, stage: Int) : this(stage, receiver, argument)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    suspend fun run(): Any? = when (stage) {
        // Collecting a state flow never returns normally.
        6 -> (receiver as ContactsFragment).getViewModel().contactsState.collect(ResumableTask(argument as ContactsBinding, 21, receiver))
        else -> throw IllegalStateException("FriendActionCoroutine stage $stage")
    }
}
