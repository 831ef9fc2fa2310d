/*
 * Adapts one of several sources into a Flow, with the kind fixed at construction. collect hands
 * its continuation to collectCps. For kind 0, collectCps combines an array of flows through
 * combineInternal with a CombinerLambda and a mode-0 CollectFlowContinuation. For kinds 1 to 3 it
 * collects a StateFlow, a FlowCaseCollector or a plain Flow through a ContinuationSwitch. For any
 * other kind it emits the elements of an array one by one, keeping its loop position in a
 * SourceFlowContinuation so it can resume after a suspended emit.
 */
package app.flow

import app.flow2.ContinuationSwitch
import app.flow2.FlowCaseCollector
import app.lambda.CombinerLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.flow.combineInternal
import app.flow.throwOnFailure

/**
 * source must match kind: Array of Flow for 0, StateFlow for 1, FlowCaseCollector for 2, Flow for
 * 3 and an array otherwise; a mismatched pair fails with ClassCastException when collected.
 */
class SourceFlow(
    val kind: Int,
    val source: Any
) : Flow<Any?> {

    /** Runs collectCps, the hand-written state machine, with this call's continuation. */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> collectCps(collector, cont) }
    }

    fun collectCps(
        collector: FlowCollector<Any?>,
        completion: Continuation<Any?>?
    ): Any? {
        when (kind) {
            0 -> {
                // combines the flows held in source
                val flows = source as Array<Flow<Any?>>
                val combinerFlow = collector.combineInternal(
                    flows,
                    CombinerLambda(2, flows),
                    CollectFlowContinuation(3, null, mode = 0),
                    completion
                )
                // A completed result is reported as Unit, while the suspension marker is passed on
                // so the caller suspends.
                return if (combinerFlow !== COROUTINE_SUSPENDED) Unit else combinerFlow
            }
            1 -> {
                val receiverFlow = source as StateFlow<Any?>
                val switchCollector = ContinuationSwitch(collector, 5)
                receiverFlow.collect(switchCollector, completion)
                // This branch reports suspension whatever collect returned.
                return COROUTINE_SUSPENDED
            }
            2 -> {
                val blockFlow = source as FlowCaseCollector
                val switchCollector = ContinuationSwitch(collector, 6)
                val blockFlowResult = blockFlow.collect(switchCollector, completion)
                return if (blockFlowResult !== COROUTINE_SUSPENDED) Unit else blockFlowResult
            }
            3 -> {
                val block = source as Flow<Any?>
                val switchCollector = ContinuationSwitch(collector, 11)
                val blockResult = block.collect(switchCollector, completion)
                return if (blockResult !== COROUTINE_SUSPENDED) Unit else blockResult
            }
            else -> {
                // emits every element of the source array in order
                val cont: SourceFlowContinuation
                // A resumed SourceFlowContinuation has its Int.MIN_VALUE bit cleared and is
                // reused; otherwise a new one wraps the completion.
                if (completion is SourceFlowContinuation && (completion.e and Int.MIN_VALUE) != 0) {
                    completion.e -= Int.MIN_VALUE
                    cont = completion
                } else {
                    cont = SourceFlowContinuation(this, completion)
                }
                val result = cont.d
                val size: Int
                var index: Int
                val target: FlowCollector<Any?>
                val flow: SourceFlow
                // e is the step: 0 starts fresh at index 0, 1 resumes after a suspended emit and
                // reads back the saved flow, collector, index and size, then moves past the
                // element already emitted.
                if (cont.e != 0) {
                    if (cont.e != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    size = cont.j
                    val previous = cont.i
                    target = cont.h
                    flow = cont.g
                    result.throwOnFailure()
                    index = previous + 1
                } else {
                    result.throwOnFailure()
                    size = (source as Array<*>).size
                    index = 0
                    target = collector
                    flow = this
                }
                while (index < size) {
                    val item = (flow.source as Array<*>)[index]
                    // Saved before each emit so a suspension can resume here. With three elements,
                    // if emitting index 1 suspends, the resume restores i = 1, continues at index
                    // 2 and then returns Unit. An empty array skips the loop and returns Unit at
                    // once.
                    cont.g = flow
                    cont.h = target
                    cont.i = index
                    cont.j = size
                    cont.e = 1
                    if (target.emit(item, cont) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    index++
                }
                return Unit
            }
        }
    }
}
