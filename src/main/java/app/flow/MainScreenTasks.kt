package app.flow

import data.AppEvents
import `fun`.calrovel.app.ui.main.MainFragment
import home.MainCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Kinds 8 and 9 of the merged CoroutineTask, split into a class of their own: the main screen's
 * moment-event and state collectors. No caller in the tree launches them yet.
 */
class MainScreenTasks(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): MainScreenTasks = when (kind) {
        8 -> MainScreenTasks(target, kind).also { it.capturedValue = value }
        else -> MainScreenTasks(capturedValue, target, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            8 -> {
                val scope = capturedValue as CoroutineScope
                val fragment = target as MainFragment
                AppEvents.momentEvents.collect(ResumableTask(fragment, 3, scope))
                @Suppress("UNREACHABLE_CODE")
                return Unit
            }
            9 -> {
                (capturedValue as StateFlow<Any?>).collect(MainCollector(target as MainFragment, 0))
                @Suppress("UNREACHABLE_CODE")
                return Unit
            }
            else -> throw IllegalStateException("MainScreenTasks kind $kind is not written")
        }
    }
}
