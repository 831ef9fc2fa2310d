package app.flow

import androidx.navigation.NavController
import androidx.paging.PagingData

import app.comment.DetailEventsCollector

import `fun`.calrovel.app.ui.moment.DetailFragment

/**
 * The moment detail's kinds 15 and 16 of the merged CoroutineTask, moved to a class of its own.
 * 15: the detail's one-shot events (capturedValue the DetailFragment, target its NavController) go
 * to DetailEventsCollector. 16: a page of comments goes to the detail's comment list (the argument
 * is the PagingData, target the DetailFragment). Kinds and constructors are those of CoroutineTask, so callers only change the
 * class name.
 */
class MomentDetailTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /**
     * The form the detail's comment collector (MultiActionCoroutine) uses: (target, continuation,
     * kind), as an R8-merged lambda's constructor; a null continuation picks it over the primary one.
     */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    /** A fresh instance per call; kind 16 takes the argument as capturedValue. */
    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): MomentDetailTasks = when (kind) {
        16 -> MomentDetailTasks(target, kind).also { it.capturedValue = value }
        else -> MomentDetailTasks(capturedValue, target, kind)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        when (kind) {
            15 -> {
                val detail = capturedValue as DetailFragment
                detail.viewModel.stateFlow.collect(DetailEventsCollector(target as NavController, 7, detail))
                @Suppress("UNREACHABLE_CODE")
                return Unit
            }
            16 -> {
                val pagingData = capturedValue as PagingData<Any>
                val commentAdapter = (target as DetailFragment).commentAdapter
                if (commentAdapter != null) {
                    commentAdapter.submitData(pagingData)
                }
                return Unit
            }
            else -> throw IllegalStateException("MomentDetailTasks kind $kind")
        }
    }
}
