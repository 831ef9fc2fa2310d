package app.geo.tasks

import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The create-point screen's kind 9 of ResumableTask, moved to a class of its own: the type picker
 * (value: show it), extra = its binding. Constructor as ResumableTask's.
 */
class CreatePointResumedCollector(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> {
                // The create-point screen's type picker: shown when the view model asks for it.
                val fragment = target as CreatePointFragment
                if (value as Boolean) {
                    fragment.showMoreMenu(null)
                }
            }
            else -> throw IllegalStateException("CreatePointResumedCollector kind $kind")
        }
    }
}
