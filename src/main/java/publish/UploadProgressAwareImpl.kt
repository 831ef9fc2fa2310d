package publish

import app.friend.binding.FlexibleBinding
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import `fun`.calrovel.app.ui.publish.PublishFragment

/**
 * Upload progress of the publish screen, shown as a percentage on the progress bar's text.
 * kind: 0 = video cover, 1 = video, 2 = picture.
 */
class UploadProgressAwareImpl(
    @JvmField val fragment: PublishFragment,
    @JvmField val binding: FlexibleBinding,
    @JvmField val kind: Int
) : OSSProgressCallback<Any?> {
    override fun onProgress(request: Any?, currentSize: Long, totalSize: Long) {
        if (totalSize <= 0L) return
        val percent = (currentSize * 100L / totalSize).toInt()
        binding.textView.post { binding.textView.text = "$percent%" }
    }
}
