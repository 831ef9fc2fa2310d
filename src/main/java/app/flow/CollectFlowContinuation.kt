/*
 * Provides one suspend-lambda class that serves three flow steps, chosen by mode. invoke copies
 * its first two arguments into first and second on a fresh instance and runs invokeSuspend at
 * once. Mode 0 takes a collector and an array of Constraint values and emits the first one that is
 * not NoneConstraint.instance. Mode 1 emits everything from a flow built around ThrottleLambda
 * with the given delay. Mode 2 cancels the previous StepWorker's job and returns the next worker.
 * label records whether the single suspending step has started, so a resume only checks the result
 * and finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.flow

import app.task.ThrottleLambda
import app.paging.StepWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CollectFlowContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * 0 before the step runs, 1 after it; any other value on resume throws.
     */
    var label: Int = 0
    /**
     * Hold invoke's first two arguments until invokeSuspend reads them; mode 1 clears both before
     * suspending, and mode 2 moves the next worker into first so a resume can return it.
     */
    var first: Any? = null
    var second: Any? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
        0 -> {
            val collector = p1 as FlowCollector<Any?>?
            val results = p2 as Array<Any?>?
            val continuation = p3 as Continuation<Any?>?
            val cont = CollectFlowContinuation(3, continuation, mode = 0)
            cont.first = collector
            cont.second = results
            cont.invokeSuspend(Result.success(Unit))
        }
        1 -> {
            val collector = p1 as FlowCollector<Any?>?
            val continuation = p3 as Continuation<Any?>?
            val cont = CollectFlowContinuation(3, continuation, mode = 1)
            cont.first = collector
            cont.second = p2
            cont.invokeSuspend(Result.success(Unit))
        }
        else -> {
            val v1 = p1 as StepWorker?
            val v2 = p2 as StepWorker?
            val continuation = p3 as Continuation<Any?>?
            val cont = CollectFlowContinuation(3, continuation, mode = 2)
            cont.first = v1
            cont.second = v2
            cont.invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                if (label == 0) {
                    result.throwOnFailure()
                    val collector = first as FlowCollector<Any?>
                    val results = second as Array<Constraint?>
                    // emits the first value that differs from NoneConstraint.instance
                    var chosen: Constraint? = null
                    // For [NoneConstraint.instance, a, b] the loop stops at a. An empty array, one
                    // holding only NoneConstraint.instance, or a null reached first all leave
                    // chosen null, so NoneConstraint.instance itself is emitted.
                    run loop@{
                        for (item in results) {
                            if (item != NoneConstraint.instance) {
                                chosen = item
                                return@loop
                            }
                        }
                    }
                    val emit = chosen ?: NoneConstraint.instance
                    // Set before emit, so a suspended emit resumes in the label-1 branch and
                    // returns Unit.
                    label = 1
                    if (collector.emit(emit, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = first as FlowCollector<Any?>
                        // Any Number is accepted and turned into a Long delay, so 250 and 250.0
                        // both give 250.
                        val delay = (second as Number).toLong()
                        val source = flow<Int>(ThrottleLambda(delay, null))
                        // Cleared before suspending, so the continuation holds neither the
                        // collector nor the delay while emitAll runs.
                        first = null
                        second = null
                        label = 1
                        // The emitAll block is started with this object as its continuation, so
                        // its completion resumes here at label 1.
                        if (suspend { collector.emitAll(source) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val next: StepWorker?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the next worker saved in first is returned.
                    next = first as StepWorker?
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // previous must not be null or the cast throws; next may be null and is
                    // returned as is.
                    val previous = first as StepWorker
                    next = second as StepWorker?
                    first = next
                    label = 1
                    // cancels the previous worker's job before handing over the next one
                    (previous.runner.job as Job).cancel(null)
                }
                return next
            }
        }
    }
}
