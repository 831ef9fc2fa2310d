package app.geo.tasks

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

// Public stand-ins for the kotlinx.coroutines flow internals the merged ResultCollector kinds call
// (those are internal/private in the library).

/** Marks "no value yet" in a folding collector. */
internal val NULL = Any()

/** The thread-context count the undispatched hop carries; the stand-in hop needs none. */
internal fun threadContextElements(@Suppress("UNUSED_PARAMETER") context: CoroutineContext): Any = 0

/** Runs block(value) in newContext (the emit step of a flowOn hop). */
internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    @Suppress("UNUSED_PARAMETER") countOrElement: Any = 0,
    block: suspend (V) -> T
): T = withContext(newContext) { block(value) }
