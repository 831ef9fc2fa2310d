package app.flow

import app.task.ThrottleLambda
import app.paging.StepWorker

/**
 * Three-argument suspend block whose mode selects one of three bodies. first and second carry the
 * arguments from g into q.
 */
class CollectFlowContinuation(
    arity: Int,
    completion: xk.c_2?,
    val mode: Int
) : zk.h_2(arity, completion), hl.q_2 {

    var label: Int = 0
    var first: Any? = null
    var second: Any? = null

    /**
     * Each call builds a new instance on the given continuation and starts it at label 0.
     */
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
        0 -> {
            val collector = p1 as vl.i?
            val results = p2 as Array<Any?>?
            val continuation = p3 as xk.c_2?
            val cont = CollectFlowContinuation(3, continuation, mode = 0)
            cont.first = collector
            cont.second = results
            cont.q(tk.r_2.a)
        }
        1 -> {
            val collector = p1 as vl.i?
            val continuation = p3 as xk.c_2?
            val cont = CollectFlowContinuation(3, continuation, mode = 1)
            cont.first = collector
            cont.second = p2
            cont.q(tk.r_2.a)
        }
        else -> {
            val v1 = p1 as StepWorker?
            val v2 = p2 as StepWorker?
            val continuation = p3 as xk.c_2?
            val cont = CollectFlowContinuation(3, continuation, mode = 2)
            cont.first = v1
            cont.second = v2
            cont.q(tk.r_2.a)
        }
    }

    override fun q(result: Any?): Any? {
        when (mode) {
            0 -> {
                if (label == 0) {
                    ag.a_2.y(result)
                    val collector = first as vl.i
                    val results = second as Array<Constraint?>
                    // emits the first value that differs from NoneConstraint.instance
                    var chosen: Constraint? = null
                    run loop@{
                        for (item in results) {
                            if (item != NoneConstraint.instance) {
                                chosen = item
                                return@loop
                            }
                        }
                    }
                    // An empty array, or one whose entries all equal NoneConstraint.instance,
                    // emits NoneConstraint.instance. For example, [None, a, b] emits a.
                    val emit = chosen ?: NoneConstraint.instance
                    label = 1
                    if (collector.b(emit, this) === yk.a_2.COROUTINE_SUSPENDED) {
                        return yk.a_2.COROUTINE_SUSPENDED
                    }
                    return tk.r_2.a
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ag.a_2.y(result)
                return tk.r_2.a
            }
            1 -> {
                when (label) {
                    0 -> {
                        ag.a_2.y(result)
                        val collector = first as vl.i
                        // second arrives untyped, so any Number is accepted and narrowed to Long.
                        val delay = (second as Number).toLong()
                        val source = vl.t0_2(ThrottleLambda(delay, null))
                        // The references are cleared before suspending so the state object no
                        // longer holds the collector or the delay while the source is collected.
                        first = null
                        second = null
                        label = 1
                        if (vl.y0_2.m(collector, source, this) === yk.a_2.COROUTINE_SUSPENDED) {
                            return yk.a_2.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ag.a_2.y(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return tk.r_2.a
            }
            else -> {
                // Returns the second worker. first is set to it before the cancel, so a resume at
                // label 1 returns the same worker.
                val next: StepWorker?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    next = first as StepWorker?
                    ag.a_2.y(result)
                } else {
                    ag.a_2.y(result)
                    val previous = first as StepWorker
                    next = second as StepWorker?
                    first = next
                    label = 1
                    // cancels the previous worker's job before handing over the next one
                    (previous.runner.job as sl.q1_2).k(null)
                }
                return next
            }
        }
    }
}
