package app.publish.actions

import androidx.appcompat.app.AlertDialog
import app.core.ToastUtil
import app.flow.PublishMomentTask
import app.friend.binding.FlexibleBinding
import app.model2.LocationBean
import app.net2.DataSources
import app.net3.LocationStore
import `fun`.calrovel.app.bean.GeoPoint
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.publish.PublishFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CancellationException

/**
 * The publish itself (PublishClickHandler's send, app.coroutine.CoroutineTask kind 23, which the
 * tree lacks): the dialog shows while the media goes to the object store (PublishMomentTask 25)
 * and the draft to /api/moment/publish. After a success its button reads 完成 and closing it ends
 * the publish (PublishDoneListener); after a failure it reads 重试, closing it keeps the draft, and
 * a new send carries on from the step that failed (PublishMomentTask keeps the uploaded urls).
 */
suspend fun publishDraft(binding: FlexibleBinding, dialog: AlertDialog, fragment: PublishFragment) {
    val progress = binding.rightView as CircularProgressIndicator
    val status = binding.textView
    binding.leftView.visibility = android.view.View.GONE
    progress.visibility = android.view.View.VISIBLE
    status.text = "发布中"
    dialog.show()
    val error = PublishMomentTask(fragment, binding, 25).invokeSuspend() as Throwable?
        ?: try {
            DataSources.api.publishMoment(fragment.publishBean)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            t
        }
    progress.visibility = android.view.View.GONE
    binding.leftView.visibility = android.view.View.VISIBLE
    status.isEnabled = true
    if (error == null) {
        progress.progress = 1000
        (binding.leftView as androidx.appcompat.widget.AppCompatImageView).setImageResource(R.drawable.ic_check)
        status.text = "完成"
        dialog.setOnDismissListener(PublishDoneListener(2, fragment))
    } else {
        status.text = "重试"
        ToastUtil.showToast(error.message?.takeIf { it.isNotBlank() } ?: "发布失败")
    }
}

/**
 * Kind 23 of app.coroutine.CoroutineTask (not written there), as the block PublishClickHandler
 * launches: first the dialog's binding, second the dialog, third the PublishFragment. Constructor
 * as that CoroutineTask's.
 */
class PublishSendTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            23 -> publishDraft(first as FlexibleBinding, second as AlertDialog, third as PublishFragment)
            else -> throw IllegalStateException("PublishSendTask kind $kind")
        }
    }
}

/**
 * Kind 22 of app.coroutine.CoroutineTask (not written there), as PublishFragment launches it: until
 * the user picks a place (PublishClickHandler 1), the draft is placed where the user is, from the
 * location store's fixes (the last one known first). first the PublishFragment, second its binding.
 */
class PublishLocationTask(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            22 -> {
                val fragment = first as PublishFragment
                LocationStore.getLastLocation()?.let { placeAt(fragment, it) }
                LocationStore.locationState.collect { fix -> if (fix is LocationBean) placeAt(fragment, fix) }
            }
            else -> throw IllegalStateException("PublishLocationTask kind $kind")
        }
    }

    private fun placeAt(fragment: PublishFragment, fix: LocationBean) {
        // A place the user picked (it has a name) is kept; only an unnamed draft follows the fixes.
        if (fragment.address.isNotEmpty() || (fix.latitude == 0.0 && fix.longitude == 0.0)) return
        fragment.location = GeoPoint(fix.latitude, fix.longitude)
    }
}
