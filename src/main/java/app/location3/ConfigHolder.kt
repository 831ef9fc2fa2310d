package app.location3

/** The location client's shared settings; reset() drops what the last client set. */
class ConfigHolder private constructor() {
    private val values = HashMap<String, Any?>()

    fun reset() {
        synchronized(values) { values.clear() }
    }

    companion object {
        @JvmField
        val instance = ConfigHolder()

        /** The location service's collection settings (read by its message handler). */
        @JvmField
        val config = sensor.ConfigState()
    }
}
