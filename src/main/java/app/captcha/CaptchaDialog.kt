/*
 * Shows a slide-puzzle dialog that cannot be cancelled by the user. It binds its layout views in
 * onCreate, launches CaptchaJob work in onStart, and sends the chosen slide offset to ApiClient in
 * submitSlide. captchaState holds the current puzzle and statusState holds the verification
 * outcome, and onStop resets both so the next show starts blank. submitSlide changes statusState
 * to Failed or Verified only while it is still Pending. onCreate must run before onStart and
 * onStop, because both use the lateinit binding.
 */
package app.captcha

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.adapter.CaptchaCancelClick
import app.friend.binding.ActionSheetBinding
import app.geo.tasks.MultiTouchListener
import app.dialog.ClickListeners
import app.net2.ApiClient
import app.work.CoroutineLauncher
import `fun`.calrovel.app.R
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import util.Density
import utils.CommonUtils
import model.SlideCaptcha

class CaptchaDialog(
    context: Context
) : AppCompatDialog(context, R.style.LoadingDialog) {

    lateinit var binding: ActionSheetBinding
    /**
     * Held through a weak reference, so the dialog does not keep the referenced object alive.
     */
    var ownerRef: WeakReference<*>? = null

    /**
     * Null means no puzzle is held. onStart launches the job with argument 0 in that case, and
     * onStop sets the value back to null.
     */
    @JvmField val captchaState = MutableStateFlow<SlideCaptcha?>(null)
    @JvmField val statusState = MutableStateFlow<VerificationState>(SliderIdle)

    /**
     * Set to the system's scaled touch slop in onCreate and stays 0 until then.
     */
    @JvmField var touchSlop = 0
    @JvmField var dragDistance = 0f
    @JvmField var dragging = false
    @JvmField var dragOffset = 0
    @JvmField var lastPosition = -1

    /**
     * When true, onStart launches the job again even if a puzzle is still held.
     */
    @JvmField var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val v = layoutInflater.inflate(R.layout.dialog_captcha, null, false)

        // bind the required views, remembering which one was looked up last
        var missingId = R.id.btnCancel
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found. For example, if ivSlider is absent, the message names ivSlider.
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btnCancel)
        if (actionButton != null) {
            missingId = R.id.ivPicture
            val picture = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.ivPicture)
            if (picture != null) {
                missingId = R.id.ivSlider
                val secondIcon = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.ivSlider)
                if (secondIcon != null) {
                    missingId = R.id.ivStatus
                    val thirdIcon = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.ivStatus)
                    if (thirdIcon != null) {
                        missingId = R.id.progress
                        // The progress indicator only has to exist; it is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<CircularProgressIndicator>(v, R.id.progress) != null) {
                            missingId = R.id.thumb
                            val container = ViewBindings.findChildViewById<FrameLayout>(v, R.id.thumb)
                            if (container != null) {
                                // The layout root must be a ConstraintLayout for this cast to
                                // succeed.
                                val root = v as ConstraintLayout
                                binding = ActionSheetBinding(root, actionButton, picture, secondIcon, thirdIcon, container)
                                setContentView(root)

                                // round bg
                                val bg = PaintDrawable(Color.WHITE).apply { setCornerRadius(16f * Density.density) }

                                binding.root.background = bg

                                binding.container.setOnTouchListener(MultiTouchListener(3, this))

                                ClickListeners.setClickListenerWithDefaults(binding.actionButton, null, CaptchaCancelClick(11, this))

                                val vc = ViewConfiguration.get(context)
                                touchSlop = vc.scaledTouchSlop
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()

        // load captcha
        if (captchaState.value == null || loadFailed) {
            // This launch happens only when no puzzle is held or the last load failed. The launch
            // that follows runs on every start.
            CoroutineLauncher.launch(this, null, CaptchaJob(this, null, 0))
        }

        CoroutineLauncher.launch(this, null, CaptchaJob(this, null, 1))
    }

    override fun onStop() {
        super.onStop()
        // onStop runs only from dismiss, where older releases still report isShowing, so the
        // puzzle and slider are cleared here for the next start.
        captchaState.value = null
        statusState.value = SliderIdle
        binding.thirdIcon.setImageResource(R.drawable.ic_drag_slider_24)
        binding.container.setTranslationX(0f)
        binding.secondIcon.setTranslationX(0f)
    }

    companion object {

        suspend fun submitSlide(dialog: CaptchaDialog, x: Int) {
            // With no puzzle loaded, nothing is sent and statusState is left unchanged.
            val captcha = dialog.captchaState.value ?: return
            val id = captcha.id

            try {
                ApiClient.defaultApi.validateSlideCaptcha(
                    buildMap<String, String>(4) {
                        put("slideCaptchaId", id)
                        put("x", x.toString())
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation propagates instead of being logged and
                // shown as Failed.
                throw e;
            } catch (t: Throwable) {
                CommonUtils.logError(t)

                // set fail screen
                if (dialog.statusState.value is Pending) {
                    // The state is checked against Pending so that a response arriving after
                    // onStop has reset it to SliderIdle leaves it SliderIdle.
                    dialog.statusState.value = Failed
                }

                return
            }

            // success
            if (dialog.statusState.value is Pending) {
                dialog.statusState.value = Verified(id)
            }
        }
    }
}
