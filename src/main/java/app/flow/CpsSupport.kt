package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

/*
 * Continuation-passing forms of the flow calls that the state machines of this package
 * (SourceFlow, CollectFlowContinuation: compiled-coroutine shapes written out by hand) make:
 * each runs the suspend call with the given continuation and returns its result or
 * COROUTINE_SUSPENDED, as compiled Kotlin does.
 */

/** The constraint states the WorkManager copies combine (WorkManager's ConstraintsState). */
typealias Constraint = ConstraintsState

@Suppress("UNCHECKED_CAST")
private fun <T> runWith(completion: Continuation<*>?, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<T>)

/** collect(collector) with an explicit continuation. */
fun <T> Flow<T>.collect(collector: FlowCollector<T>, completion: Continuation<*>?): Any? =
    runWith(completion) { collect(collector) }

/** emit(value) with an explicit continuation. */
fun <T> FlowCollector<T>.emit(value: T, completion: Continuation<*>?): Any? =
    runWith(completion) { emit(value) }

/**
 * Combines [flows] (latest value of each, once all have one) and hands each array to
 * [transform], a compiled (collector, array, continuation) block, with this collector.
 * arrayFactory is the array the values are kept in; the public combine keeps its own.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun FlowCollector<Any?>.combineInternal(
    flows: Array<Flow<Any?>>,
    arrayFactory: () -> Array<Any?>?,
    transform: Function3<Any?, Any?, Any?, Any?>,
    completion: Continuation<*>?
): Any? {
    val collector = this
    return runWith(completion) {
        collector.emitAll(combineTransform(*flows) { values ->
            val downstream = this
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> transform.invoke(downstream, values, cont) }
        })
    }
}

/** Throws the exception a resumed continuation's result carries (kotlin's Result.throwOnFailure). */
fun Any?.throwOnFailure() {
    SourceFlowContinuation.throwOnFailure(this)
}

/** Whether a compiled call suspended. */
internal fun Any?.isSuspended(): Boolean = this === COROUTINE_SUSPENDED
