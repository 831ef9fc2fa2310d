package app.task

import `fun`.calrovel.app.ui.publish.CaptureFragment
import kotlinx.coroutines.delay
import utils.CommonUtils

/**
 * Kind 3 of the merged SuspendTask, split into a class of its own: the capture screen's camera
 * permission check (launched by CaptureStart).
 */
class CameraPermissionTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            3 -> checkCameraPermission(target as CaptureFragment)
            else -> throw IllegalStateException("CameraPermissionTask kind $kind is not written")
        }
    }

    // Opens the camera right away when permitted, otherwise asks for the permission after a short wait.
    suspend fun checkCameraPermission(fragment: CaptureFragment) {
        if (CommonUtils.checkPermissions(fragment.requireContext(), "android.permission.CAMERA")) {
            fragment.startCamera()
            return
        }
        // The camera permission is requested only after this one-second wait, and the flag is set
        // before the request goes out.
        delay(1000L)
        fragment.permissionRequested = true
        CaptureFragment.requestCameraPermission(fragment)
    }
}
