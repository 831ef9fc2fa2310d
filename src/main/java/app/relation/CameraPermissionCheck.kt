package app.relation

import android.Manifest
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.withResumed
import app.friend.binding.CodeScanBinding
import app.util.CommonUtils
import app.utils.ImageSurfaceWrapper
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.relation.CodeScanFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.cameraPermissionCheck(fragment: CodeScanFragment, eventType: Int) {
    // The block runs only once the fragment is at least resumed, so the views and permission
    // launcher are used while it is on screen.
    fragment.lifecycle.withResumed {
        // 0 asks for the camera permission, any other value shows the camera preview
        when (eventType) {
            0 -> {
                showCameraHint(fragment)
            }

            else -> {
                showScanPlaceholder(fragment)
            }
        }
    }
}

private fun showCameraHint(fragment: CodeScanFragment) {
    // Reuses the fragment's helper and creates and stores one only the first time.
    val codeScanHelperAsync =
        fragment.scanCoroutineHelper ?: ImageSurfaceWrapper(fragment.requireContext()).apply {
            fragment.scanCoroutineHelper = this
        }

    codeScanHelperAsync.showText(
        CommonUtils.getWindowOf(fragment)!!,
        fragment.getString(R.string.permission_camera_explain)
    )
    fragment.lastScanTime = SystemClock.uptimeMillis()
    fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
}

private fun showScanPlaceholder(fragment: CodeScanFragment) {
    (fragment.binding as CodeScanBinding?)?.let {
        it.previewView.visibility = View.VISIBLE
        it.placeholderView.visibility = View.GONE
        fragment.initCamera()
    }
}

/**
 * The scan screen's camera steps as a launch block (CodeScanFragment): kind 0 explains and asks for
 * the camera permission, kind 1 shows the preview and starts the camera.
 */
class CameraPermissionCheck(
    private val fragment: CodeScanFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.cameraPermissionCheck(fragment, kind)
}
