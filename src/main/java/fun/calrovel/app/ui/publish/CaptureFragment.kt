package `fun`.calrovel.app.ui.publish

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.s0_2
import androidx.lifecycle.o0_2
import androidx.navigation.fragment.findNavController
import app.camera.capture.CaptureRunnable
import app.core.LogConfig
import app.core.LogLevel
import app.dialog.BaseBindingBottomSheet
import app.dialog.ClickListeners
import app.friend.binding.CameraBinding
import app.publish.actions.CaptureBindingInflater
import app.publish.actions.CaptureClickHandler
import app.publish.actions.CaptureResultHandler
import app.publish.actions.CaptureTouchListener
import app.publish.actions.CaptureToggleHandler
import app.task.UiActionContinuation
import app.util.CommonUtils
import app.utils.ImageSurfaceWrapper
import app.work.CoroutineLauncher
import `fun`.calrovel.app.R
import java.util.Collections
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Bottom sheet for taking photos and videos; the image and video capture use cases are cached in
 * fields and reused on every rebind.
 */
class CaptureFragment : BaseBindingBottomSheet<CameraBinding>(CaptureBindingInflater) {

    var recordingStarted = false

    var permissionRequestTime: Long = 0
    var permissionDialog: ImageSurfaceWrapper? = null

    var isFrontCamera: Boolean = false
    var initializing: Boolean = false

    // 动画控制
    var zoomAnimator: ValueAnimator? = null

    // 相机组件
    var camera: x0.b_2? = null
    var cameraProvider: x0.f_2? = null

    var preview: y0.z_2? = null
    var videoCapture: y0.g0_2? = null
    var imageCapture: b0.u0_2? = null

    // 相机状态
    var zoomRatio = 1.0f
    // 默认后置摄像头
    var cameraSelector: b0.r_2 = b0.r_2.c
    var captureMode = 2

    // 结果启动器
    val multiplePermissionLauncher = registerForActivityResult(
        s0_2(5),
        CaptureResultHandler(this, 0)
    )

    val cameraPermissionLauncher = registerForActivityResult(
        s0_2(4),
        CaptureResultHandler(this, 1)
    )

    val galleryLauncher = registerForActivityResult(
        s0_2(2),
        CaptureResultHandler(this, 2)
    )

    val videoPickerLauncher = registerForActivityResult(
        s0_2(5),
        CaptureResultHandler(this, 3)
    )

    override fun onViewBound(viewBinding: CameraBinding, savedInstanceState: Bundle?) {
        with(viewBinding) {
            val separatorView = labelThree
            val separator2 = labelTwo

            // 初始化视图
            val cardHeight = (resources.displayMetrics.widthPixels * 16f / 9f).roundToInt()
            cardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = cardHeight
            }

            with(iconOne) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    block = CaptureClickHandler(this@CaptureFragment, 0)
                )
            }

            with(iconThree) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    block = CaptureToggleHandler(this@CaptureFragment, viewBinding,0)
                )
            }

            with(iconTwo) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    block = CaptureToggleHandler(this@CaptureFragment, viewBinding, 1)
                )
            }

            // Zoom label taps are throttled to one per 300 ms.
            ClickListeners.setThrottledClickListener(separator2, "capture", 300L, CaptureToggleHandler(this@CaptureFragment, viewBinding, 2))

            ClickListeners.setThrottledClickListener(separatorView, "capture", 300L, CaptureToggleHandler(this@CaptureFragment, viewBinding, 3))
            


            // 初始化缩放显示
            if (zoomRatio == 1.0f) {
                separator2.scaleX = 1.0f
                separator2.scaleY = 1.0f
                separatorView.scaleX = 0.8f
                separatorView.scaleY = 0.8f
                separator2.text = "1x"
                separatorView.text = "2"
            } else {
                separator2.scaleX = 0.8f
                separator2.scaleY = 0.8f
                separatorView.scaleX = 1.0f
                separatorView.scaleY = 1.0f
                separator2.text = "1"
                separatorView.text = "2x"
            }

            captureButton.apply {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    block = CaptureClickHandler(this@CaptureFragment, 1)
                )
            }

            // 预览区域手势
            previewView.setOnTouchListener(CaptureTouchListener(this@CaptureFragment))

            captureView.setCaptureListener(hc.b_2(this, this@CaptureFragment, 5))
            
            // getBackStackEntry throws if destCapture is not on the back stack.
            val buttonL1 = findNavController().getBackStackEntry(R.id.destCapture)
            CoroutineLauncher.launch(this@CaptureFragment, block = o0_2(buttonL1, this, this@CaptureFragment, null, 6))
        }

    }

    /** 绑定相机 */
    fun bindCamera() {
        // Nothing is bound until the provider has loaded and the view binding exists.
        val provider = cameraProvider ?: return
        val binding = binding ?: return

        // 配置预览
        val previewBuilder = zb.b_2(1)
        val previewStrategy = u0.c_2(Size(1080, 1920), 3)
        val aspectRatioStrategy = u0.a_2.c
        val previewSelector = u0.b_2(aspectRatioStrategy, previewStrategy)
        val resolutionSelectorOption = h0.j1_2.w0
        (previewBuilder.a_5 as h0.s1_2).y(resolutionSelectorOption, previewSelector)
        val preview = previewBuilder.k()
        preview.E(binding.previewView.surfaceProvider)

        // 配置图像捕获
        var imageCaptureUseCase = imageCapture
        // Built only once; captureMode is read here, so a later change takes effect only after
        // imageCapture is set back to null.
        if (imageCaptureUseCase == null) {
            val imageBuilder = xh.b_2(1)
            val imageConfig = imageBuilder.a as h0.s1_2
            wa.a_2.t("jpegQuality", 100, 1, 100)
            imageConfig.y(h0.h1_2.j, 100)
            imageConfig.y(h0.h1_2.b, 0)
            imageConfig.y(h0.j1_2.p0, 0)
            val imageStrategy = u0.c_2(Size(1260, 2240), 1)
            imageConfig.y(resolutionSelectorOption, u0.b_2(aspectRatioStrategy, imageStrategy))
            imageConfig.y(h0.h1_2.c, captureMode)
            imageCaptureUseCase = imageBuilder.p()
            imageCapture = imageCaptureUseCase
        }

        // 配置视频捕获
        var videoCaptureUseCase = videoCapture
        if (videoCaptureUseCase == null) {
            val videoEncoderFactory = y0.x_2.o0
            val audioEncoderFactory = y0.x_2.p0
            val audioSpec = y0.a_2.a().p()

            val specBuilder = oh.d_2(16, false)
            // Fails fast with a named NullPointerException if a default is missing.
            specBuilder.d = y0.l_2.f ?: throw NullPointerException("Null qualitySelector")
            specBuilder.b = 0
            specBuilder.c = y0.l_2.e ?: throw NullPointerException("Null bitrate")
            specBuilder.e = -1
            val defaultSpec = specBuilder.n()

            val quality = y0.h_2.g
            val fallback = y0.c_2(quality, 1)
            val supported = y0.h_2.l.contains(quality)
            wa.a_2.r("Invalid quality: $quality", supported)
            val qualitySelector = hc.b_2(Collections.singletonList(quality), fallback)

            // Each builder copies all four fields of the previous spec and then overrides one:
            // first the quality selector, then field e, then the bitrate range.
            val qualityBuilder = oh.d_2(16, false)
            qualityBuilder.d = defaultSpec.a
            qualityBuilder.b = defaultSpec.b
            qualityBuilder.c = defaultSpec.c
            qualityBuilder.e = defaultSpec.d
            qualityBuilder.d = qualitySelector
            val qualitySpec = qualityBuilder.n()

            val aspectBuilder = oh.d_2(16, false)
            aspectBuilder.d = qualitySpec.a
            aspectBuilder.b = qualitySpec.b
            aspectBuilder.c = qualitySpec.c
            aspectBuilder.e = qualitySpec.d
            aspectBuilder.e = 1
            val aspectSpec = aspectBuilder.n()

            // 固定视频码率
            val bitrateBuilder = oh.d_2(16, false)
            bitrateBuilder.d = aspectSpec.a
            bitrateBuilder.b = aspectSpec.b
            bitrateBuilder.c = aspectSpec.c
            bitrateBuilder.e = aspectSpec.d
            // Equal lower and upper bounds pin the bitrate at 6291456, which is 6 × 1048576 bits
            // per second.
            bitrateBuilder.c = Range(6291456, 6291456)
            val bitrateSpec = bitrateBuilder.n()

            val recorder = y0.x_2(y0.e_2(bitrateSpec, audioSpec, -1), videoEncoderFactory, videoEncoderFactory, audioEncoderFactory)
            val videoBuilder = a0.i(recorder)
            videoCaptureUseCase = y0.g0_2(z0.a_2(h0.x1_2.a(videoBuilder.b)))
            videoCapture = videoCaptureUseCase
        }

        // 解绑之前的相机
        if (camera != null) {
            provider.a.p()
        }

        // 绑定新相机
        val newCamera =
            provider.a(
                viewLifecycleOwner, cameraSelector, preview, imageCaptureUseCase, videoCaptureUseCase
            )

        // 应用缩放
        val zoomState = (newCamera.c() as h0.c_2).b.w().d() as b0.c2_2?
        if (zoomState != null) {
            val cameraControl = newCamera.e()
            (cameraControl as h0.b_2).c(zoomRatio.coerceIn(zoomState.b(), zoomState.a()))
        }

        // 更新相机引用
        camera = newCamera
    }

    /** 提交拍摄或选择的图片或视频 */
    fun submitCapture(uri: Uri, ratio: String, isVideo: Boolean) {

        // The constructor argument is only an initial capacity; the four entries still fit.
        val args = Bundle(2)
        // source is 0 for the front camera and 1 otherwise.
        args.putInt("source", if (isFrontCamera) 0 else 1)
        args.putBoolean("isVideo", isVideo)
        args.putString("ratio", ratio)
        args.putString("uri", uri.toString())

        CoroutineLauncher.launch(this, block = UiActionContinuation(this, args, null, 18))
    }

    /** 初始化相机提供者 */
    fun initCameraProvider() {
        val ctx = context ?: return
        // Blocks a second provider request while one is pending; reset on failure so a later call
        // can retry.
        if (initializing) return
        initializing = true
        val future = try {
            zh.a_2.m(ctx)
        } catch (e: Exception) {
            if (LogLevel.Warn >= LogConfig.level) {
                Log.w("FLog.Capture", "init failed", e)
            }
            initializing = false
            return
        }
        // The callback runs on the main thread through the Main dispatcher's executor.
        future.a(
            CaptureRunnable(this, 21, future),
            Dispatchers.Main.asExecutor()
        )
    }

    companion object {

        /** 请求相机权限 */
        @JvmStatic
        fun requestCameraPermission(fragment: CaptureFragment) {
            // The explanation dialog is created once and reused on later requests.
            val dialog = fragment.permissionDialog ?: ImageSurfaceWrapper(fragment.requireContext()).also {
                    fragment.permissionDialog = it
                }
            dialog.showText(
                CommonUtils.getWindow(fragment)!!,
                fragment.getString(R.string.permission_camera_capture_explain)
            )
            // Uptime is stored just before the request so the result handler can measure elapsed
            // time.
            fragment.permissionRequestTime = SystemClock.uptimeMillis()
            fragment.cameraPermissionLauncher.launch("android.permission.CAMERA")

        }
    }
}
