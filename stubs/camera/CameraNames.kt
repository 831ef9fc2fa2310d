// Stands in for CameraX's camera2 CaptureSession internals that logging.Logger2's open-failure
// callback (a copy of the session's FutureCallback) reads: the session lock, the session opener,
// the state (SessionStates: CaptureSession.State names and ordinals) and finishClose. CameraX
// keeps them package-private.
package camera

class CameraSession {
    @JvmField
    val sessionLock = Any()

    @JvmField
    val opener = SessionOpener()

    @JvmField
    var state: SessionStates = SessionStates.UNINITIALIZED

    /** Marks the session released (the camera2 session is closed by whoever opened it). */
    fun finishClose() {
        state = SessionStates.RELEASED
    }
}

class SessionOpener {
    @Volatile
    @JvmField
    var stopped = false

    fun stop(): Boolean {
        val was = stopped
        stopped = true
        return !was
    }
}

enum class SessionStates {
    UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED;

    companion object {
        @JvmStatic
        fun ordinalOf(state: SessionStates): Int = state.ordinal

        @JvmStatic
        fun nameOf(state: SessionStates): String = state.name
    }
}
