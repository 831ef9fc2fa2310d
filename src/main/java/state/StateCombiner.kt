package state

import kotlin.coroutines.Continuation

/**
 * The transforms of `combine(a, b, StateCombiner(...))`, chosen by kind (arity is the lambda's
 * arity, 3 for a two-flow combine; the continuation is the unused creation completion).
 * Kind 1 (LaunchTask mode 1): the signed-in flag and the app's foreground flag give true only
 * while both are true.
 */
class StateCombiner(
    private val arity: Int,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        1 -> first == true && second == true
        else -> throw IllegalStateException("no state combiner of kind $kind")
    }
}
