package connection

/** A step that holds a resource until it is released (ResourceUtils.release). */
fun interface FriendStep {
    fun release()
}

/** A web socket whose HTTP call can be cancelled. */
class WebSocket(@JvmField var call: okhttp3.Call?)
