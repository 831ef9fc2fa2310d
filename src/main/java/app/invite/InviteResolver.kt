/*
 * Acts as both an image load request and a Coil decoder whose decode runs a blocking task under a
 * caller-supplied Mutex, so decoders that share one lock decode one at a time.
 */
package app.invite

import decode.ImageLoadRequest
import decode.LoadOptions
import decode.LoadSource
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ExifOrientationPolicy
import app.coroutine.SwitchTask
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InviteResolver(
    override val source: LoadSource,
    override val options: LoadOptions,
    val lock: Mutex,
    override val exifPolicy: ExifOrientationPolicy,
) : ImageLoadRequest, Decoder {

    override suspend fun decode(): DecodeResult =
        lock.withLock {
            // Cancelling the coroutine interrupts the blocking thread.
            runInterruptible(block = SwitchTask(23, this@InviteResolver)) as DecodeResult
        }
}
