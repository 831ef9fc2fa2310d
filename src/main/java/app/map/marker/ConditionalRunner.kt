package app.map.marker

/**
 * 条件分支执行
 *
 * 当 [state] 为真时执行 [task]，否则跳过。
 */
suspend fun conditionalRunner(
    state: Boolean,
    task: suspend () -> Unit
) {
    // The task runs in the caller's coroutine and suspends it until done; when false nothing runs.
    if (state) {
        task()
    }
}
