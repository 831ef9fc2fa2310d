// The tree's name for kotlinx.coroutines' AbortFlowException (internal there): thrown to stop a
// collection early, carrying the owner that raised it.
package flow

import java.util.concurrent.CancellationException

class AbortSignal(@JvmField val owner: Any?) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
