package app.task

import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData source callback (androidx.lifecycle), split out of [UiCallback] (kind 22, same
 * arguments).
 */
class LiveDataSetCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            22 -> {
                val status = payload as MediatorLiveData<Any?>
                status.setValue(result)
                return Unit
            }
            else -> throw IllegalArgumentException("LiveDataSetCallback kind $kind")
        }
    }
}
