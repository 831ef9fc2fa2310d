/*
 * Runs one suspending action, picked by stage, as a coroutine body that never uses its scope. run
 * casts receiver and argument to the types its stage needs. Depending on the stage, it loads a
 * worker's set, forwards a flow into a channel or collector, or calls a suspending function with a
 * transactor, a Ref's value or a pooled connection. Other stages submit paging data or collect the
 * friends state, and any unmatched stage goes to RemarkSaveCoroutine with the same three values.
 */
package app.core2

import app.adapter.BindingViewHolder
import app.core.ToastUtil
import app.flow.ResumableTask
import app.friend.binding.ContactsBinding
import app.net2.DataSources
import utils.CommonUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.friend.ContactsFragment
import `fun`.calrovel.app.ui.friend.FriendAppliesFragment
import `fun`.calrovel.app.ui.friend.FriendFragment
import `fun`.calrovel.app.ui.friend.RemarkFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlin.jvm.internal.Ref
import androidx.room.PooledConnection
import androidx.room.Transactor
import java.util.concurrent.CancellationException

class FriendActionCoroutine(val stage: Int, val receiver: Any?, val argument: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java launchers' form (receiver, argument, null, stage): SuspendActionLambda stage 6, MarkerActionLambda stage 9. */
    constructor(receiver: Any?, argument: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, stage: Int) : this(stage, receiver, argument)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    suspend fun run(): Any? = when (stage) {
        // The argument callback runs in finally, so it fires whether loadSet returns or throws.
        0 -> try {
            (receiver as StepWorker).loadSet()
            Unit
        } finally {
            (argument as () -> Unit)()
        }

        // Each value from the argument flow is sent into the receiver's channel, suspending while
        // the channel cannot take it.
        1 -> {
            (argument as Flow<Any?>).collect { (receiver as ProducerScope<Any?>).send(it) }
            Unit
        }

        2 -> {
            (receiver as FlowCollector<Any?>).emitAll(argument as Flow<Any?>)
            Unit
        }

        3 -> (receiver as suspend (Transactor) -> Any?)(argument as Transactor)
        // The function gets the object held in the Ref, not the Ref itself.
        4 -> (receiver as suspend (Any?) -> Any?)((argument as Ref.ObjectRef<*>).element)
        5 -> (receiver as suspend (PooledConnection) -> Any?)(argument as PooledConnection)
        // Collecting a state flow never returns normally.
        // Stage 6 (the contacts sheet's reload trigger) is in app.friend.contacts.FriendActionCoroutine.
        7 -> {
            (argument as FriendAppliesFragment).adapter.submitData(receiver as PagingData<Any>)
            Unit
        }

        // Each friends state goes to a ResumableTask built from the holder, 2_3 and the fragment.
        8 -> (receiver as FriendFragment).getFriendViewModel().friendsState.collect(ResumableTask(argument as BindingViewHolder, 2_3, receiver))
        // The remark sheet's save (MarkerActionLambda's default kind) is in RemarkSaveCoroutine.
        else -> RemarkSaveCoroutine(stage, receiver, argument).run()
    }
}
