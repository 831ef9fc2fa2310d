/*
 * A bottom-sheet camera screen: onViewBound sizes the preview card, wires the click, zoom and
 * touch handlers, then runs CaptureStart once the destCapture back-stack entry is resumed.
 * startCamera fetches the camera provider asynchronously, and bindCamera builds the preview, still
 * and video use cases and binds them to the view lifecycle with cameraSelector and zoomRatio. The
 * fields are @JvmField so that the handler objects built with this fragment can reach them
 * directly. submitCapture packs a URI, a ratio string and flags into a Bundle for a coroutine
 * task.
 */
package `fun`.calrovel.app.ui.publish

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Preconditions
import androidx.core.view.updateLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.AdapterCameraInfo
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import app.camera.capture.CameraProviderTask
import app.executor.LogConfig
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
import kotlinx.coroutines.CoroutineScope
import app.permission.CaptureStart
import uikit.CaptureListener

class CaptureFragment : BaseBindingBottomSheet<CameraBinding>(CaptureBindingInflater.INSTANCE) {

    @JvmField
    var recordingStarted = false

    /** Set when the camera permission has been asked for once (SuspendTask.checkCameraPermission). */
    @JvmField
    var permissionRequested = false

    /**
     * Uptime in milliseconds, stamped by requestCameraPermission just before the system permission
     * request is launched; it stays 0 until then.
     */
    @JvmField
    var permissionRequestTime: Long = 0
    /**
     * Created lazily by requestCameraPermission and reused on later requests.
     */
    @JvmField
    var permissionDialog: ImageSurfaceWrapper? = null

    @JvmField
    var isFrontCamera: Boolean = false
    /**
     * Guards startCamera against overlapping provider lookups; it is set before getInstance and
     * cleared there only on failure.
     */
    @JvmField
    var initializing: Boolean = false

    // 动画控制
    @JvmField
    var zoomAnimator: ValueAnimator? = null

    // 相机组件
    @JvmField
    var camera: Camera? = null
    /**
     * Null until assigned; bindCamera returns without binding while it is null.
     */
    @JvmField
    var cameraProvider: ProcessCameraProvider? = null

    @JvmField
    var recording: Recording? = null
    /**
     * Built once by bindCamera and reused on every later bind, so a rebind (for example after
     * cameraSelector changes) keeps the same Recorder.
     */
    @JvmField
    var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Built once in bindCamera, and captureMode is read only at that moment as its flash mode, so
     * later changes to captureMode do not reach an existing instance.
     */
    @JvmField
    var imageCapture: ImageCapture? = null

    // 相机状态
    @JvmField
    var zoomRatio = 1.0f
    // 默认后置摄像头
    @JvmField
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Inserted as the ImageCapture flash mode option when that use case is first built.
     */
    @JvmField
    var captureMode = 2

    // 结果启动器
    @JvmField
    val multiplePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CaptureResultHandler(this, 0)
    )

    /**
     * Like the other three launchers, this is registered in a field initializer because
     * registerForActivityResult must be called before the fragment is created. Its results go to
     * CaptureResultHandler kind 1, and requestCameraPermission launches it with the camera
     * permission.
     */
    @JvmField
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CaptureResultHandler(this, 1)
    )

    @JvmField
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        CaptureResultHandler(this, 2)
    )

    @JvmField
    val videoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CaptureResultHandler(this, 3)
    )

    override fun onViewBound(viewBinding: CameraBinding, savedInstanceState: Bundle?) {
        with(viewBinding) {
            val separatorView = labelThree
            val separator2 = labelTwo

            // 初始化视图
            val cardHeight = (resources.displayMetrics.widthPixels * 16f / 9f).roundToInt()
            // Caps the preview card at a 9:16 portrait height derived from the screen width: a
            // 1080-pixel-wide screen gives 1080 × 16 / 9 = 1920 pixels.
            cardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxHeight = cardHeight
            }

            with(iconOne) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    CaptureClickHandler(this@CaptureFragment, 0)
                )
            }

            with(iconThree) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    CaptureToggleHandler(this@CaptureFragment, viewBinding,0)
                )
            }

            with(iconTwo) {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    CaptureToggleHandler(this@CaptureFragment, viewBinding, 1)
                )
            }

            // The two zoom labels use the throttled variant with 300L, while the icons use the
            // defaults; toggle kinds 2 and 3 are bound to the "1" and "2" labels respectively.
            ClickListeners.setThrottledClickListener(separator2, "capture", 300L, CaptureToggleHandler(this@CaptureFragment, viewBinding, 2))

            ClickListeners.setThrottledClickListener(separatorView, "capture", 300L, CaptureToggleHandler(this@CaptureFragment, viewBinding, 3))
            


            // 初始化缩放显示
            if (zoomRatio == 1.0f) {
                // The label matching the current zoom is drawn at full scale with an "x" suffix
                // and the other is shrunk to 0.8. With the default zoomRatio of 1.0 this shows
                // "1x" large and "2" small.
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

            button.apply {
                ClickListeners.setClickListenerWithDefaults(
                    this,
                    "capture",
                    CaptureClickHandler(this@CaptureFragment, 1)
                )
            }

            // 预览区域手势
            previewView.setOnTouchListener(CaptureTouchListener(this@CaptureFragment))

            captureView.setCaptureListener(CaptureListener(this, this@CaptureFragment))
            
            // getBackStackEntry throws if destCapture is not on the back stack. withResumed
            // suspends until that entry is resumed and only then runs CaptureStart.
            val buttonL1 = findNavController().getBackStackEntry(R.id.destCapture)
            CoroutineLauncher.launch(this@CaptureFragment, block = { val scope = this; buttonL1.withResumed { CaptureStart(scope, viewBinding, this@CaptureFragment).invoke() } })
        }

    }

    /** 绑定相机 */
    fun bindCamera() {
        // Both guards make the call a no-op until the provider is available and the view binding
        // exists.
        val provider = cameraProvider ?: return
        val binding = binding ?: return

        // 配置预览
        val previewBuilder = Preview.Builder()
        // The preview targets 1080×1920 under a 16:9 strategy with automatic fallback. The
        // selector is inserted directly into the builder's mutable config under
        // OPTION_RESOLUTION_SELECTOR.
        val previewStrategy = ResolutionStrategy(Size(1080, 1920), 3)
        val aspectRatioStrategy = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
        val previewSelector = ResolutionSelector.Builder().setAspectRatioStrategy(aspectRatioStrategy).setResolutionStrategy(previewStrategy).build()
        val resolutionSelectorOption = ImageOutputConfig.OPTION_RESOLUTION_SELECTOR
        (previewBuilder.mutableConfig as MutableOptionsBundle).insertOption(resolutionSelectorOption, previewSelector)
        val preview = previewBuilder.build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // 配置图像捕获
        var imageCaptureUseCase = imageCapture
        if (imageCaptureUseCase == null) {
            val imageBuilder = ImageCapture.Builder()
            val imageConfig = imageBuilder.mutableConfig as MutableOptionsBundle
            // The check passes because 100 lies within 1..100; it would throw
            // IllegalArgumentException if this constant were moved outside that range.
            Preconditions.checkArgumentInRange(100, 1, 100, "jpegQuality")
            imageConfig.insertOption(ImageCaptureConfig.OPTION_JPEG_COMPRESSION_QUALITY, 100)
            imageConfig.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 0)
            imageConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, 0)
            // Stills aim for 1260×2240, the same 9:16 shape as the preview's 1080×1920 at a larger
            // size.
            val imageStrategy = ResolutionStrategy(Size(1260, 2240), 1)
            imageConfig.insertOption(resolutionSelectorOption, ResolutionSelector.Builder().setAspectRatioStrategy(aspectRatioStrategy).setResolutionStrategy(imageStrategy).build())
            imageConfig.insertOption(ImageCaptureConfig.OPTION_FLASH_MODE, captureMode)
            imageCaptureUseCase = imageBuilder.build()
            imageCapture = imageCaptureUseCase
        }

        // 配置视频捕获
        var videoCaptureUseCase = videoCapture
        if (videoCaptureUseCase == null) {
            // Recorder.Builder applies the quality selector, then the aspect ratio, then the
            // bitrate, in the same order as the specs the inlined builders copied.
            val quality = Quality.FHD
            // If FHD is unavailable, the nearest higher quality is tried first, then the nearest
            // lower one.
            val fallback = FallbackStrategy.higherQualityOrLowerThan(quality)
            val qualitySelector = QualitySelector.fromOrderedList(Collections.singletonList(quality), fallback)
            // 固定视频码率
            // The bitrate is pinned at 6291456, which is 6 × 1048576 bits per second.
            val recorder = Recorder.Builder()
                .setQualitySelector(qualitySelector)
                .setAspectRatio(1)
                .setTargetVideoEncodingBitRate(6291456)
                .build()
            // Cached like imageCapture, so later rebinds reuse the same VideoCapture and Recorder.
            videoCaptureUseCase = VideoCapture.withOutput(recorder)
            videoCapture = videoCaptureUseCase
        }

        // 解绑之前的相机
        if (camera != null) {
            // Everything is unbound only when a camera was already bound, so the use cases can be
            // bound again, possibly to a different selector, without clashing with the old
            // binding.
            provider.unbindAll()
        }

        // 绑定新相机
        val newCamera =
            provider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector, preview, imageCaptureUseCase, videoCaptureUseCase
            )

        // 应用缩放
        val zoomState = (newCamera.cameraInfo as AdapterCameraInfo).implementation.zoomState.value as ZoomState?
        if (zoomState != null) {
            // The stored zoomRatio is clamped to the camera's reported range. For example, 2.0
            // stays 2.0 on a 1.0–8.0 camera but becomes 1.0 where the maximum is 1.0; with no zoom
            // state yet, the zoom is left untouched.
            val cameraControl = newCamera.cameraControl
            (cameraControl as CameraControlInternal).setZoomRatio(zoomRatio.coerceIn(zoomState.minZoomRatio, zoomState.maxZoomRatio))
        }

        // 更新相机引用
        camera = newCamera
    }

    /** 提交拍摄或选择的图片或视频 */
    fun submitCapture(uri: Uri, ratio: String, isVideo: Boolean) {

        // source is 0 for the front camera and 1 otherwise, read from isFrontCamera at submission
        // time; the URI travels in its string form.
        val args = Bundle(2)
        args.putInt("source", if (isFrontCamera) 0 else 1)
        args.putBoolean("isVideo", isVideo)
        args.putString("ratio", ratio)
        args.putString("uri", uri.toString())

        // The bundle is handed to UiActionContinuation kind 18, launched through CoroutineLauncher
        // on this fragment.
        CoroutineLauncher.launch(this, block = UiActionContinuation(this, args, null, 18) as suspend CoroutineScope.() -> Unit)
    }

    /** 初始化相机提供者 */
    fun startCamera() {
        val ctx = context ?: return
        // A second call while a lookup is pending returns here, because initializing is cleared
        // below only if getInstance throws.
        if (initializing) return
        initializing = true
        val future = try {
            ProcessCameraProvider.getInstance(ctx)
        } catch (e: Exception) {
            // The warning is logged only when Warn is at or above the configured LogConfig.level.
            if (LogLevel.Warn >= LogConfig.level) {
                Log.w("FLog.Capture", "init failed", e)
            }
            initializing = false
            return
        }
        // CameraProviderTask kind 21 runs on the main thread once the future completes, whether it
        // succeeded or failed.
        future.addListener(
            CameraProviderTask(this, 21, future),
            Dispatchers.Main.asExecutor()
        )
    }

    companion object {

        /** 请求相机权限 */
        @JvmStatic
        fun requestCameraPermission(fragment: CaptureFragment) {
            // The dialog is created on first use and stored back on the fragment, so later
            // requests reuse the same instance.
            val dialog = fragment.permissionDialog ?: ImageSurfaceWrapper(fragment.requireContext()).also {
                    fragment.permissionDialog = it
                }
            // A null window makes the !! throw NullPointerException before the permission request
            // is launched.
            dialog.showText(
                CommonUtils.getWindowOf(fragment)!!,
                fragment.getString(R.string.permission_camera_capture_explain)
            )
            // The timestamp uses uptimeMillis, which does not advance during deep sleep, and is
            // taken just before the system request is launched.
            fragment.permissionRequestTime = SystemClock.uptimeMillis()
            fragment.cameraPermissionLauncher.launch("android.permission.CAMERA")

        }
    }
}
