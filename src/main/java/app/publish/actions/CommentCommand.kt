package app.publish.actions

import app.friend.binding.CameraBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The capture screen's start block (launched with the permission check by ContinuationTask mode 1):
 * the capture hint ("轻触拍照，长按录像", labelFour) stays for three seconds, then fades out.
 * CaptureView hides it at once when a capture starts.
 */
class CommentCommand(
    private val binding: CameraBinding,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        binding.labelFour.animate().alpha(0f).setDuration(300L).withEndAction {
            binding.labelFour.visibility = android.view.View.GONE
            binding.labelFour.alpha = 1f
        }.start()
    }
}
