package app.serial

import androidx.work.Data

object DataSerializer {
    /** A work's output data as the bytes the work database stores (WorkManager's own format). */
    @JvmStatic
    fun toByteArray(data: Data): ByteArray = data.toByteArray()
}
