package app.flow

import app.flow2.ContinuationSwitch
import app.flow2.FlowCaseCollector
import app.lambda.CombinerLambda

/**
 * kind selects how source is collected. 0 combines an array of flows, 1 to 3 wrap the collector in
 * a ContinuationSwitch with a different second argument, and any other value emits the elements of
 * an array.
 */
class SourceFlow(
    val kind: Int,
    val source: Any
) : vl.h_2 {

    override fun a(
        collector: vl.i,
        completion: xk.c_2?
    ): Any? {
        when (kind) {
            0 -> {
                // combines the flows held in source
                val flows = source as Array<vl.h_2>
                val combinerFlow = wl.c_2.a(
                    CombinerLambda(2, flows),
                    CollectFlowContinuation(3, null, mode = 0),
                    collector,
                    completion,
                    flows
                )
                // Any result other than the suspension marker is replaced by the same completion
                // value.
                return if (combinerFlow !== yk.a_2.COROUTINE_SUSPENDED) tk.r_2.a else combinerFlow
            }
            1 -> {
                val receiverFlow = source as vl.s0_2
                val switchCollector = ContinuationSwitch(collector, 5)
                receiverFlow.a(switchCollector, completion)
                return yk.a_2.COROUTINE_SUSPENDED
            }
            2 -> {
                val blockFlow = source as FlowCaseCollector
                val switchCollector = ContinuationSwitch(collector, 6)
                val blockFlowResult = blockFlow.a(switchCollector, completion)
                return if (blockFlowResult !== yk.a_2.COROUTINE_SUSPENDED) tk.r_2.a else blockFlowResult
            }
            3 -> {
                val block = source as vl.t0_2
                val switchCollector = ContinuationSwitch(collector, 11)
                val blockResult = block.a(switchCollector, completion)
                return if (blockResult !== yk.a_2.COROUTINE_SUSPENDED) tk.r_2.a else blockResult
            }
            else -> {
                // emits every element of the source array in order
                val cont: vl.j
                // Same resume check as elsewhere, with the step kept in cont.e. A set sign bit is
                // cleared and the object is reused.
                if (completion is vl.j && (completion.e and Int.MIN_VALUE) != 0) {
                    completion.e -= Int.MIN_VALUE
                    cont = completion
                } else {
                    cont = vl.j(this, completion)
                }
                val result = cont.d
                val size: Int
                var index: Int
                val target: vl.i
                val flow: SourceFlow
                // On resume, flow, collector, index and size come back from cont, and the loop
                // continues with the item after the one that suspended.
                if (cont.e != 0) {
                    if (cont.e != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    size = cont.j
                    val previous = cont.i
                    target = cont.h
                    flow = cont.g
                    ag.a_2.y(result)
                    index = previous + 1
                } else {
                    ag.a_2.y(result)
                    // The size is read once. An empty array emits nothing and completes at once.
                    size = (source as Array<*>).size
                    index = 0
                    target = collector
                    flow = this
                }
                while (index < size) {
                    val item = (flow.source as Array<*>)[index]
                    // All loop state is written before each emit, because the emit may suspend and
                    // this method is then re-entered through cont.
                    cont.g = flow
                    cont.h = target
                    cont.i = index
                    cont.j = size
                    cont.e = 1
                    if (target.b(item, cont) === yk.a_2.COROUTINE_SUSPENDED) {
                        return yk.a_2.COROUTINE_SUSPENDED
                    }
                    index++
                }
                return tk.r_2.a
            }
        }
    }
}
