package app.coroutine

import app.paging.ScopedState
import app.query.CacheItem

/**
 * Two-argument suspend block. Variant 0 counts the query's rows and then loads a page. Any other
 * variant runs one CoroutineTask through the dispatcher.
 */
class CountAndLoadContinuation(
    val paramCache: PageCache,
    val paramPages: ScopedState?,
    continuation: kotlin.coroutines.Continuation<Any?>?,
    val variant: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    var label: Int = 0

    /**
     * Builds a fresh instance on each invocation, so label always starts at 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as CountAndLoadContinuation).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        CountAndLoadContinuation(paramCache, paramPages, completion, variant)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val local = paramCache
        val dispatcher = local.dispatcher
        val stmt = local.query

        if (variant == 0) {
            // counts the rows of the query, then loads the page
            when (label) {
                0 -> {
                    ag.a_2.y(result)
                    // Wraps the query as a subquery, e.g. "SELECT * FROM t" becomes "SELECT
                    // COUNT(*) FROM ( SELECT * FROM t )".
                    val sql = "SELECT COUNT(*) FROM ( " + stmt.sql + " )"
                    // label is set before the call so that a suspended call resumes in branch 1
                    // with the count as its result.
                    label = 1
                    val task = CoroutineTask(dispatcher, sql, stmt, null, 8)
                    val job = sl.a0_2.C((dispatcher.scope() as kotlinx.coroutines.CoroutineScope).coroutineContext, task, this)
                    if (job === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    return continueCount(job as Number, kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
                }
                1 -> {
                    ag.a_2.y(result)
                    return continueCount(result as Number, kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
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
                    label = 1
                    val res = dispatcher.execute(true, task, this)
                    if (res === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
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
     * Stores the count in pageCount, replacing -1, and loads the page with the count as its limit.
     * Label 2 makes a resume return that page as it is.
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
