package app.flow

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.widget.AppCompatTextView
import `fun`.calrovel.app.ui.relation.InviteShareFragment
import relation.InviteImageRenderer
import tasks.ScopeTask
import app.core.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The invite sheet's kind 28 of the merged CoroutineTask, moved to a class of its own: the invite
 * image is rendered and shared through the system share sheet (capturedValue the
 * InviteShareFragment, target the tapped text view). Kind and the Java callers' constructor are
 * those of CoroutineTask, so the caller only changes the class name.
 */
class InviteImageShareTask(
    private val capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) {
        when (kind) {
            28 -> {
                shareInviteImage()
                return Unit
            }
        }
    }

    private suspend fun shareInviteImage() {
        val fragment = capturedValue as InviteShareFragment
        // Waits for the renderer; a null bitmap ends the share with a toast.
        val bitmap: Bitmap? = coroutineScope(InviteImageRenderer(fragment, 0))
        if (bitmap == null) {
            ToastUtil.showToast("生成图片失败")
            return
        }
        val context = (target as AppCompatTextView).context
        // The image is written on the IO dispatcher, and the resulting uri may be null.
        val uri = withContext(Dispatchers.IO, ScopeTask<Any?>(context, bitmap, 22)) as Uri?
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_TEXT, fragment.shareText)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
