// The tree's name for kotlinx.coroutines' coroutineScope builder.
package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object Scopes {
    suspend fun runScoped(block: suspend (CoroutineScope) -> Unit) {
        coroutineScope { block(this) }
    }
}
