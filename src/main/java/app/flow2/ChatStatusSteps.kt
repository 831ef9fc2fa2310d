package app.flow2

import android.util.Log
import app.net2.DataSources
import `fun`.calrovel.app.bean.PostMessageBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/*
 * The steps of ChatStatusViewModel (the chat card of the map screen, which follows one friend:
 * durationFlow holds that friend's id), in the Java forms the view model builds them with.
 */

/** The combine of (friend id, refresh signal): the friend id (kind 0). */
class CommentCommand(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(id: Any?, refresh: Any?): Any? = when (kind) {
        0 -> id
        else -> throw IllegalStateException("CommentCommand kind $kind is not written yet")
    }
}

/** mapLatest over the friend id: kind 0 loads that friend's chat status (retried, see retryChatStatus). */
class LastFrameSurface(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, @JvmField val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(id: Any?): Any? = when (kind) {
        0 -> retryChatStatus((id as Number?)?.toLong() ?: 0L)
        else -> throw IllegalStateException("LastFrameSurface kind $kind is not written yet")
    }
}

/** transform of the event channel: kind 0 hands each event on. */
class ChatEventTransform(@JvmField val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, event: Any?) {
        when (kind) {
            0 -> collector.emit(event)
            else -> throw IllegalStateException("ChatEventTransform kind $kind is not written yet")
        }
    }
}

/**
 * A message to the followed friend: (event LogManager, friend id) sends the event's message;
 * (friend id, view model, kind 1) says hi (type 5 "[Hi]", as the moment card does) and then asks
 * for the chat status again. A failed send is logged.
 */
class FriendStep private constructor(
    private val friendId: Long,
    private val event: LogManager?,
    private val viewModel: ChatStatusViewModel?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(event: Any?, friendId: Long, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(friendId, event as LogManager, null, 0)

    constructor(friendId: Long, viewModel: ChatStatusViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(friendId, null, viewModel, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val message = when (kind) {
            0 -> PostMessageBean(friendId, event!!.type, event.content)
            1 -> PostMessageBean(friendId, 5, "[Hi]")
            else -> throw IllegalStateException("FriendStep kind $kind is not written yet")
        }
        try {
            DataSources.api.sendMessage(message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("ChatStatus", "send to $friendId failed", e)
            return
        }
        viewModel?.resultChannel?.tryEmit(Unit)
    }
}
