// The block logging.Logger2.runSuspended hands to Scopes.runScoped: runs the callback with its kind
// (owner: the instance whose AbortSignal ends it quietly).
package coroutines

import callbacks.BlockCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ScopedBlock(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val block: BlockCallback?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block?.run(kind)
    }
}
