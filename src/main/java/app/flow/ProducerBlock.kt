package app.flow

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The blocks of app.support.DeviceUtils.launchWhenResumed (Java callers pass a null completion):
 * - kind 8 (navController, listener, flow): while its back-stack entry is resumed the destination
 *   listener stays registered (it sets flow to whether the tracked destination is current); when
 *   the entry leaves RESUMED the listener goes and flow turns false.
 * - kind 0 (flow, block): collects flow latest-first and runs block(scope, value) for each value,
 *   cancelling the run of the previous value.
 */
class ProducerBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        navController: NavController,
        listener: NavController.OnDestinationChangedListener,
        flow: MutableStateFlow<*>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(kind, navController, listener, flow)

    constructor(
        flow: Flow<*>,
        block: Function3<*, *, *, *>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, flow, block, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val navController = first as NavController
                val listener = second as NavController.OnDestinationChangedListener
                navController.addOnDestinationChangedListener(listener)
                try {
                    awaitCancellation()
                } finally {
                    navController.removeOnDestinationChangedListener(listener)
                    (third as MutableStateFlow<Any?>).value = false
                }
            }
            else -> {
                val block = second as suspend (CoroutineScope, Any?) -> Unit
                (first as Flow<Any?>).collectLatest { value ->
                    coroutineScope { block(this, value) }
                }
            }
        }
    }
}
