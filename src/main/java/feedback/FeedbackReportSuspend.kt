package feedback

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope

/**
 * The block DialogClickHandler launches for a dialog tied to a uuid (Java form (uuid, dialog,
 * continuation, kind)). Nothing in the tree builds such a dialog handler and no caller tells what
 * kind 14 does, so it is not written: it only closes the dialog.
 */
class FeedbackReportSuspend(
    @JvmField val uuid: String,
    @JvmField val dialog: DialogInterface?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        android.util.Log.w("FeedbackReport", "kind $kind for $uuid is not written")
        dialog?.dismiss()
    }
}
