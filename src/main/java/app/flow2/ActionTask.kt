/*
 * Runs one of two network actions picked by kind, as a suspend function of a CoroutineScope. Kind
 * 0 sends an animation built from an AnimationItem target. Kind 1 posts a fixed message and then
 * tells a QuickMessageHandler target how it went. Both rethrow CancellationException so the
 * enclosing coroutine still stops. Other errors are dropped in kind 0 and passed to
 * BaseItem.handleError in kind 1, and any other kind throws at once.
 */
package app.flow2

import `fun`.calrovel.app.bean.AnimationBean
import `fun`.calrovel.app.bean.PostMessageBean
import animation.AnimationTypes
import app.net2.DataSources
import common.BaseItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ActionTask(private val userId: Long, private val target: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * Gives kind 0, so the item becomes the target that kind 0 casts to AnimationItem.
     */
    constructor(item: BaseItem, userId: Long) : this(userId, item, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                try {
                    val service = DataSources.api
                    val item = target as AnimationItem
                    // The type name is looked up by item.typeIndex; an index outside
                    // AnimationTypes.names throws inside the try and is dropped like a failed
                    // send.
                    service.sendAnimation(AnimationBean(AnimationTypes.names[item.typeIndex], item.content, userId))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Failures are ignored.
                }
            }
            1 -> {
                val result = try {
                    DataSources.api.sendMessage(PostMessageBean(userId, 6, "[\u5728\u5e72\u561b]"))
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // The cast runs after the send, outside the try, so it happens whether or not the
                // send succeeded.
                val handler = target as QuickMessageHandler
                // Exactly one branch acts: success posts Unit to messageSent, failure goes to
                // handleError.
                if (result.isSuccess) {
                    handler.messageSent.post(Unit)
                }
                result.exceptionOrNull()?.let { BaseItem.handleError(it) }
            }
            else -> {
                throw IllegalStateException("ActionTask kind $kind: the contacts' friend request moved to ContactsApplyTask")
            }
        }
    }
}
