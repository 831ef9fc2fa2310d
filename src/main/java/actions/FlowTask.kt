package actions

import app.flow2.StatusUpdater
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Kind 9: the group sheet's centred member (the index its scroll listener publishes) becomes the
 * map's selection within the group (StatusUpdater kind 0: CenterGroup of the adapter's group and
 * that member).
 */
class FlowTask(
    private val flow: StateFlow<Int>,
    private val fragment: MainFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> flow.collect(StatusUpdater(fragment, 0))
            else -> throw IllegalStateException("FlowTask has no kind $kind")
        }
    }
}
