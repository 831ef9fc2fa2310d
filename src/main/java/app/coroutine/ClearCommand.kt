package app.coroutine

import kotlinx.coroutines.Job

/** Holds a running job that SwitchTask kind 0 cancels (nothing to cancel while it is null). */
class ClearCommand {
    @JvmField
    var job: Job? = null
}
