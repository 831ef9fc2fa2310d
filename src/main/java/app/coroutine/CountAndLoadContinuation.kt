/*
 * Runs one of two suspendable jobs against a PageCache as a label-driven state machine. With
 * variant 0 it runs a row count of the cache's statement through a CoroutineTask on the
 * dispatcher's scope, stores the count in pageCount and then loads the page through
 * CacheItem.queryPage. With any other variant it hands a CoroutineTask to dispatcher.execute and
 * returns that result. Each step sets label before its possibly suspending call, so a later resume
 * through q enters the matching branch; k builds a fresh copy through o and starts it.
 */
package app.coroutine

import app.paging.ScopedState
import app.query.CacheItem

class CountAndLoadContinuation(
    val paramCache: PageCache,
    val paramPages: ScopedState?,
    continuation: xk.c_2?,
    val variant: Int
) : zk.h_2(2, continuation), hl.p_2 {

    /**
     * Resume point: 0 before the first step, then 1 or 2 after a suspending call; any other value
     * makes q throw.
     */
    var label: Int = 0

    override fun k(p1: Any?, p2: Any?): Any? =
        (o(p1, p2 as xk.c_2?) as CountAndLoadContinuation).q(tk.r_2.a)

    override fun o(value: Any?, completion: xk.c_2?): xk.c_2 =
        CountAndLoadContinuation(paramCache, paramPages, completion, variant)

    override fun q(result: Any?): Any? {
        val local = paramCache
        val dispatcher = local.dispatcher
        val stmt = local.query

        if (variant == 0) {
            // counts the rows of the query, then loads the page
            when (label) {
                0 -> {
                    ag.a_2.y(result)
                    // A statement "SELECT * FROM t" becomes "SELECT COUNT(*) FROM ( SELECT * FROM
                    // t )".
                    val sql = "SELECT COUNT(*) FROM ( " + stmt.sql + " )"
                    // Set before the call, so a suspended count resumes in branch 1 with the count
                    // as its result.
                    label = 1
                    val task = CoroutineTask(dispatcher, sql, stmt, null, 8)
                    val job = sl.a0_2.C((dispatcher.scope() as xl.d_2).a, task, this)
                    if (job === yk.a_2.COROUTINE_SUSPENDED) return yk.a_2.COROUTINE_SUSPENDED
                    return continueCount(job as Number, yk.a_2.COROUTINE_SUSPENDED)
                }
                1 -> {
                    ag.a_2.y(result)
                    return continueCount(result as Number, yk.a_2.COROUTINE_SUSPENDED)
                }
                2 -> {
                    ag.a_2.y(result)
                    return result
                }
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            when (label) {
                0 -> {
                    ag.a_2.y(result)
                    val task = CoroutineTask(local, paramPages, null, 0)
                    // Set before execute, so a suspended execution resumes in branch 1, which
                    // returns what execute produced.
                    label = 1
                    val res = dispatcher.execute(true, task, this)
                    if (res === yk.a_2.COROUTINE_SUSPENDED) return yk.a_2.COROUTINE_SUSPENDED
                    return res
                }
                1 -> {
                    ag.a_2.y(result)
                    return result
                }
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Shared by the direct and resumed count paths: it publishes the count, narrowed by toInt, to
     * pageCount in place of -1, then moves to label 2 so a resume returns the page result
     * unchanged.
     */
    private fun continueCount(count: Number, suspended: Any): Any? {
        val local = paramCache
        val pageCount = count.toInt()
        local.pageCount.set(pageCount)
        label = 2
        val result = CacheItem.queryPage(
            paramPages, local.query, pageCount, local.config, this
        )
        if (result === suspended) return suspended
        return result
    }
}
