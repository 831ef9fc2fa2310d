package app.location2

import android.os.Handler

/**
 * The location client state SwitchTask kind 29 stops (a copy of the Baidu location client's
 * stop()): the handler its messages go through, whether it is stopped, and its listener.
 */
class LocationClient(@JvmField val handler: Handler) {
    @JvmField
    var stopped = false

    @JvmField
    var listener: Any? = null
}
