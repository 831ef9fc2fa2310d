/*
 * Holds the paging state for one connection's statement: the row count in pageCount, a completion
 * flag and a job started at construction from a TableLoader on the dispatcher's scope. loadPage is
 * the entry point: while pageCount is -1 it runs CountAndLoadContinuation variant 0 on the scope's
 * context, which counts rows and loads the page; otherwise it calls refreshPages with the stored
 * count. refreshPages queries the page, then runs TableLoader variant 1 and returns DEFAULT_RESULT
 * in place of the page when the connection state is stale. Both methods are hand-written state
 * machines that keep their step in a continuation label.
 */
package app.coroutine

import app.connection.ConnectionHolder
import app.core2.RepositoryHolder
import app.core2.SqlStatement
import app.paging.DefaultResultHolder
import app.paging.OperationResult
import app.paging.PageResult
import app.paging.ScopedState
import app.query.CacheItem
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PageCache(
    val paths: Array<String>,
    val connection: ConnectionHolder,
    val config: CommentCommand
) {

    val dispatcher: RepositoryHolder = connection.repository
    val query: SqlStatement = connection.statement

    // -1 until the row count has been loaded
    val pageCount: AtomicInteger = AtomicInteger(-1)

    /**
     * Flipped to true only by a loadPage call that finishes the count path, and never set back
     * here.
     */
    val initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * Initialized before the init block runs, so the TableLoader job is started before the
     * AnimationEndAction is registered with the connection.
     */
    val loadJob: sl.q1_2 = run {
        sl.a0_2.u(
            dispatcher.scope(), null, null, TableLoader(this, null, 0), 3
        )
    }

    init {
        connection.register(AnimationEndAction(0, this))
    }

    fun loadPage(
        scopedState: ScopedState?, completion: zk.c_2?
    ): Any? {
        val local: SuspendContinuation
        // A matching continuation whose label has the Int.MIN_VALUE bit set is reused after
        // clearing that bit; any other completion is wrapped in a new SuspendContinuation.
        if (completion is SuspendContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            local = completion
        } else {
            local = SuspendContinuation(this, completion)
        }
        var result = local.result
        when (local.label) {
            0 -> {
                ag.a_2.y(result)
                val pageSize = pageCount.get()
                val initial = yk.a_2.COROUTINE_SUSPENDED
                try {
                    // Example: a fresh cache holds -1 and takes the count-and-load path; once the
                    // count is 40, later calls go to refreshPages with 40.
                    if (pageSize == -1) {
                        local.label = 1
                        val d = dispatcher.scope()
                        val continuation = CountAndLoadContinuation(
                            this, scopedState, null, 0
                        )
                        result = sl.a0_2.C(
                            (d as xl.d_2).a, continuation, local
                        )
                        if (result === initial) return initial
                    } else {
                        local.label = 2
                        val refresh = refreshPages(scopedState, pageSize, local)
                        if (refresh === initial) return initial
                        return refresh
                    }
                } catch (e: Exception) {
                    // Exceptions from either path become an OperationResult value returned instead
                    // of being thrown.
                    return OperationResult(e)
                }
            }
            1 -> try {
                ag.a_2.y(result)
            } catch (e: Exception) {
                return OperationResult(e)
            }
            // Label 2 resumes after refreshPages and returns its result without touching
            // initialized.
            2 -> {
                try {
                    ag.a_2.y(result)
                } catch (e: Exception) {
                    return OperationResult(e)
                }
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // the row count was loaded by this call
        initialized.compareAndSet(false, true)
        return result
    }

    fun refreshPages(
        pageCondition: ScopedState?,
        pageLimit: Int,
        completion: zk.c_2?
    ): Any? {
        val local: ChainContinuation
        // Same reuse rule as loadPage, applied to ChainContinuation.
        if (completion is ChainContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            local = completion
        } else {
            local = ChainContinuation(this, completion)
        }
        var result = local.result
        val initial = yk.a_2.COROUTINE_SUSPENDED
        // Label 1 resumes with the queried page; label 2 resumes after the loader, with the page
        // kept in local.page.
        when (local.label) {
            0 -> {
                ag.a_2.y(result)
                local.label = 1
                result = CacheItem.queryPage(
                    pageCondition, query, pageLimit, config, local
                )
                if (result === initial) return initial
            }
            1 -> ag.a_2.y(result)
            2 -> {
                val page = local.page
                ag.a_2.y(result)
                return if (connection.state.stale) DEFAULT_RESULT else page
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val page = result as PageResult?
        val context = (dispatcher.scope() as xl.d_2).a
        val loader = TableLoader(this, null, 1)
        // Saved on the continuation because the page must outlive the loader's suspension and be
        // returned at label 2.
        local.page = page
        local.label = 2
        // Only suspension matters here; the loader's own result is discarded.
        if (sl.a0_2.C(context, loader, local) === initial) return initial
        // a stale connection state replaces the loaded page
        return if (connection.state.stale) DEFAULT_RESULT else page
    }

    companion object {
        /**
         * One shared instance returned in place of any page while the connection state is stale.
         */
        val DEFAULT_RESULT: DefaultResultHolder = DefaultResultHolder()
    }
}
