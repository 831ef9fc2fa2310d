/*
 * Builds a shareable stay-point image by starting the invite QR code and the map snapshot as
 * concurrent async jobs in the given scope while the poster is drawn. It then combines all three
 * and shares the saved path from the Main dispatcher. Any exception reports the error, cancels the
 * scope and skips sharing. LoadImageSuspend wraps this as a suspend block taking that scope.
 */
package app.geo.tasks

import `fun`.calrovel.app.ui.point.StayPointsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 等二维码和地图都就绪后再合成
 */
suspend fun StayPointsFragment.loadShareImage(
    context: CoroutineScope,
    placeName: String,
    timeRange: String
) {
    // 并发拉取
    val qrDeferred = context.async { loadInviteQrCode() }
    val mapDeferred = context.async { captureMapSnapshot() }

    // Awaiting inside the try rethrows a failed load here, so one catch covers drawing, loading
    // and saving.
    val imagePath = try {
        val poster = drawSharePoster(placeName, timeRange)
        val qr = qrDeferred.await()
        val snap = mapDeferred.await()
        saveShareImage(poster, qr, snap)
    } catch (e: Exception) {
        onShareError(e)
        // Cancelling the scope also stops whichever async load is still running.
        context.cancel()
        return
    }
    context.launch(Dispatchers.Main) {
        doSystemShare(imagePath)
    }
}

/**
 * Java form of loadShareImage (adapter.ActionHandler kind 8, the stay-point share button):
 * (fragment, place name, time range, completion), launched as a scope block.
 */
class LoadImageSuspend(
    private val fragment: StayPointsFragment,
    private val placeName: String,
    private val timeRange: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadShareImage(scope, placeName, timeRange)
    }
}
