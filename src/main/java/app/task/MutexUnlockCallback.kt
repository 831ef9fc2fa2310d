package app.task

import kotlinx.coroutines.sync.Mutex

/**
 * The mutex unlock callback (kotlinx.coroutines sync), split out of [UiCallback] (kind 3, same
 * constructors).
 */
class MutexUnlockCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    /**
     * Always builds kind 3 with `target` as the payload.
     */
    constructor(target: Mutex, source: Any?) : this(3, target)

    override fun invoke(result: Any?): Any? {
        when (kind) {
            3 -> {
                val target = payload as Mutex
                target.unlock(null)
                return Unit
            }
            else -> throw IllegalArgumentException("MutexUnlockCallback kind $kind")
        }
    }
}
