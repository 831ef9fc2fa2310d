package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import `fun`.calrovel.app.ui.relation.AddFriendsFragment
import tasks.ScopeTask

/**
 * Kind 26 of the merged CoroutineTask, split into a class of its own: the add-friends screen's
 * resumed-lifecycle block. No caller in the tree launches it yet.
 */
class AddFriendsTask(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): AddFriendsTask = AddFriendsTask(capturedValue, target, kind)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            26 -> {
                observeAddFriends()
                return Unit
            }
            else -> throw IllegalStateException("AddFriendsTask kind $kind is not written")
        }
    }

    private suspend fun observeAddFriends() {
        val entry = capturedValue as NavBackStackEntry
        entry.lifecycle.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            ScopeTask(entry, target as AddFriendsFragment, 20)
        )
    }
}
