package app.captcha

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import app.net2.ApiClient
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.PhoneInputFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.SlideCaptcha
import utils.CommonUtils

/**
 * The slide captcha dialog's work while it shows (kind picks it):
 * 0 - fetches a puzzle (api/preAuth/getSlideCaptcha) into captchaState; a failure leaves
 *     loadFailed set, and a touch on the slider fetches again.
 * 1 - draws the puzzle and follows statusState: a released slider is checked with the server
 *     (CaptchaDialog.submitSlide); a refused one slides back and a new puzzle is fetched; a passed
 *     one closes the dialog and hands the captcha id to the screen that opened it, which then
 *     requests the SMS code.
 */
class CaptchaJob(
    private val dialog: CaptchaDialog,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> load()
            else -> follow(scope)
        }
    }

    private suspend fun load() {
        dialog.loadFailed = false
        val data = try {
            ApiClient.api.getSlideCaptcha() as Map<*, *>
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            CommonUtils.logError(t)
            dialog.loadFailed = true
            return
        }
        val id = data["slideCaptchaId"] as String
        val original = Base64.decode(data["originalBase64"] as String, 0)
        val block = Base64.decode(data["slideBlockBase64"] as String, 0)
        dialog.captchaState.value = SlideCaptcha(
            id,
            BitmapFactory.decodeByteArray(original, 0, original.size),
            BitmapFactory.decodeByteArray(block, 0, block.size),
        )
        dialog.statusState.value = SliderIdle
    }

    private suspend fun follow(scope: CoroutineScope) {
        val binding = dialog.binding
        scope.launch {
            dialog.captchaState.collect { captcha ->
                binding.firstIcon.setImageBitmap(captcha?.image)
                binding.secondIcon.setImageBitmap(captcha?.block)
                binding.root.findViewById<View>(R.id.progress)?.visibility =
                    if (captcha == null) View.VISIBLE else View.GONE
            }
        }
        dialog.statusState.collect { state ->
            when (state) {
                is SliderReleased -> if (dialog.statusState.compareAndSet(state, Pending)) {
                    scope.launch { CaptchaDialog.submitSlide(dialog, state.offset) }
                }
                is Failed -> {
                    binding.thirdIcon.setImageResource(R.drawable.ic_close_24)
                    delay(600L)
                    binding.container.animate().translationX(0f).start()
                    binding.secondIcon.animate().translationX(0f).start()
                    binding.thirdIcon.setImageResource(R.drawable.ic_drag_slider_24)
                    // A refused answer spends the puzzle: the next try gets a new one.
                    dialog.captchaState.value = null
                    load()
                }
                is Verified -> {
                    val owner = dialog.ownerRef?.get()
                    dialog.dismiss()
                    if (owner is PhoneInputFragment) {
                        owner.captchaTicket = state.id
                        owner.requestCode()
                    }
                }
                else -> binding.thirdIcon.setImageResource(R.drawable.ic_drag_slider_24)
            }
        }
    }
}
