/*
 * Shows a full-screen dialog that previews one media item, loading its image into a zoomable view
 * and, when the item has a non-empty caption, also building a player for it. The black window
 * background and the container's scale and offset are all driven by one progress value through
 * applyProgress, where 1 is fully shown and 0 is gone. Touches on the root view go to
 * PreviewSwipeListener. The close button and back press both go to animateDismiss, which runs
 * progress down to 0 and only then dismisses. onDragReleased either settles progress back to 1 or
 * dismisses.
 */
package `fun`.calrovel.app.ui.message

import `fun`.calrovel.app.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.util.lerp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import adapter.PreviewPlayerListener
import adapter.PreviewSwipeListener
import coil.load
import com.github.chrisbanes.photoview.PhotoView
import app.dialog.setClickListenerWithDefaults
import app.task.PreviewActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.model.MediaContent
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import kotlin.coroutines.resume
import kotlin.math.roundToInt

class PreviewFragment : AppCompatDialogFragment() {
    /**
     * Required. It is read from the "extra" argument in onCreateView, and the dialog closes
     * without a view if it is missing.
     */
    lateinit var extra: MediaContent
    /**
     * Taken from the "rect" argument when present, and stays null otherwise.
     */
    var sourceRect: Rect? = null
    /**
     * True only when the item's caption is non-null and non-empty. It alone decides whether a
     * player is built.
     */
    var hasCaption = false

    var container: View? = null
    @JvmField
    var playerView: PlayerView? = null
    /**
     * Owned here. It is built in onViewCreated and released in onDestroyView.
     */
    var player: ExoPlayer? = null

    /**
     * Set as the window background, so its alpha from 0 to 255 is the visible fade.
     */
    val backgroundDrawable = ColorDrawable(Color.BLACK)
    /**
     * Holds only the settle-back animation from onDragReleased, so animateDismiss can cancel it.
     */
    var animator: ValueAnimator? = null

    /**
     * The last value passed to applyProgress. Both the drag-release and the dismiss animations
     * start from it.
     */
    var progress = 0f
    /**
     * Set once by animateDismiss, so repeated close requests start only one exit animation.
     */
    var dismissing = false

    /**
     * Together with startScaleX and startScaleY, startRect gives the placement at progress 0.
     * endRect gives the offset at progress 1, where scale is 1.
     */
    val startRect = RectF()
    val endRect = RectF()

    var startScaleX = 1f
    var startScaleY = 1f
    var ratio = "1:1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { args ->
            BundleCompat.getParcelable(args, "rect", Rect::class.java)?.let { sourceRect = it }
            BundleCompat.getParcelable(args, "extra", MediaContent::class.java)?.let { extra = it }
        }
        // With no item there is nothing to show, so the dialog is dismissed. Returning null means
        // the fragment gets no view and onViewCreated is not called.
        if (!::extra.isInitialized) {
            dismiss()
            return null
        }
        hasCaption = extra.caption?.isNotEmpty() ?: false
        return inflater.inflate(R.layout.frag_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = view.context
        val w = extra.width
        val h = extra.height
        // For example, 1920 by 1080 gives "1920:1080", so the container keeps a 16:9 shape. Equal
        // sides, including 0 by 0, give "1:1".
        ratio = if (w != h) "$w:$h" else "1:1"

        container = view.findViewById(R.id.container)
        val imageView = view.findViewById<PhotoView>(R.id.ivCover)

        imageView.load(extra.url)
        run {
            // The ratio is applied before first layout, so the container is measured in its final
            // shape.
            val cons = container!!.layoutParams as ConstraintLayout.LayoutParams
            cons.dimensionRatio = ratio
            container!!.layoutParams = cons
        }
        view.findViewById<View>(R.id.ivClose)?.setClickListenerWithDefaults(
            listener = {
                animateDismiss()
            }
        )

        if (hasCaption) {
            val renderersFactory = DefaultRenderersFactory(ctx)
                .forceEnableMediaCodecAsynchronousQueueing()
            // The player buffers at least 10 s and at most 20 s ahead. Playback starts after 1.5 s
            // is buffered, or after 4 s following a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    10_000, 20_000,
                    1_500, 4_000
                )
                .build()
            val newPlayer = ExoPlayer.Builder(ctx, renderersFactory)
                .setTrackSelector(DefaultTrackSelector(ctx))
                .setLoadControl(loadControl)
                .build()
                .also {
                    it.repeatMode = Player.REPEAT_MODE_OFF
                    // The player is prepared but neither starts by itself nor loops.
                    it.playWhenReady = false
                }
            val pendingOverride = PreviewPlayerListener(imageView, newPlayer, this)
            newPlayer.addListener(pendingOverride)
            player = newPlayer
            // The video shows in the page's player view, under the cover until its first frame.
            playerView = view.findViewById<PlayerView>(R.id.playerView)?.also {
                it.visibility = View.VISIBLE
                it.player = newPlayer
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // The video's URL is signed for the object store off the main thread (PreviewActions
                // kind 7), which hands the media item to the player before it is prepared here.
                withContext(Dispatchers.IO, PreviewActions(this@PreviewFragment, newPlayer, null, 7) as suspend CoroutineScope.() -> Unit)
                // prepare runs only after the IO step has returned, back on the main thread.
                newPlayer.prepare()
            }
            // Video previews are not zoomable
            imageView.setOnTouchListener(null)
        }

        val hostView = container!!
        // Starts fully shown: the background is opaque and the container is at scale 1 and at
        // endRect's offset.
        applyProgress(1f)
        val entry = findNavController().currentBackStackEntry ?: return
        // Runs in the back stack entry's scope, so the wait below is cancelled when that entry is
        // destroyed.
        entry.lifecycleScope.launch {
            // Waits until the container has been laid out with a non-zero width
            suspendCancellableCoroutine<Unit> { continuation ->
                if (hostView.width > 0) {
                    // If the container is already laid out, the coroutine resumes at once and no
                    // listener is added.
                    continuation.resume(Unit)
                    return@suspendCancellableCoroutine
                }
                lateinit var listener: View.OnLayoutChangeListener
                listener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
                    if (r - l > 0) {
                        if (v.isAttachedToWindow) {
                            // The listener is removed before resuming, so the continuation resumes
                            // at most once. A layout while detached is ignored, and the listener
                            // stays for a later one.
                            v.removeOnLayoutChangeListener(listener)
                            continuation.resume(Unit)
                        }
                    }
                }
                hostView.addOnLayoutChangeListener(listener)
                // If the scope is cancelled before a usable layout, the listener is removed so it
                // does not outlive the wait.
                continuation.invokeOnCancellation {
                    hostView.removeOnLayoutChangeListener(listener)
                }
            }
            // Reassigning layoutParams requests a new layout with the ratio applied again, now
            // that the width is known.
            hostView.layoutParams = (hostView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = ratio
            }
        }
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Back press animates out instead of closing at once. The callback is removed along
            // with the view lifecycle.
            animateDismiss()
        }
        // The listener is handed this fragment itself.
        view.setOnTouchListener(PreviewSwipeListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released when the view goes. playerView is cleared so that later
        // animateDismiss, onResume and onPause calls skip the video.
        player?.release()
        playerView = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window starts fully transparent and applyProgress shows it once the view is created;
        // the window animation and dim are turned off so only that change applies.
        backgroundDrawable.alpha = 0
        dialog.window?.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setWindowAnimations(0)
            setDimAmount(0f)
            setBackgroundDrawable(backgroundDrawable)
        }
        return dialog
    }

    /** Fades the background and moves the container between its start and end placement; 1 is fully shown. */
    fun applyProgress(progress: Float) {
        this.progress = progress
        // For example, progress 0.5 gives round(127.5) = 128 alpha. lerp returns start + (end -
        // start) * progress, so the scale lands halfway between startScaleX and 1.
        val alpha = (255 * progress).roundToInt()
        backgroundDrawable.alpha = alpha
        container?.scaleX = lerp(startScaleX, 1f, progress)
        container?.scaleY = lerp(startScaleY, 1f, progress)
        container?.translationX = lerp(startRect.left, endRect.left, progress)
        container?.translationY = lerp(startRect.top, endRect.top, progress)
    }

    fun onDragReleased() {
        // A release at 0.6 or below closes the preview. Above that, progress animates back to 1
        // over 240 ms with deceleration; for example, a release at 0.8 runs from 0.8 to 1.
        if (progress <= 0.6f) {
            animateDismiss()
        } else {
            animator = ValueAnimator.ofFloat(progress, 1f).also { anim ->
                anim.addUpdateListener {
                    applyProgress(it.animatedValue as Float)
                }
                anim.duration = 240
                anim.interpolator = DecelerateInterpolator()
                anim.start()
            }
        }
    }

    fun animateDismiss() {
        if (dismissing) {
            return
        }
        dismissing = true

        // Cancelling the settle animation stops it fighting the exit animation over progress.
        animator?.cancel()
        playerView?.player?.playWhenReady = false
        view?.findViewById<View>(R.id.ivClose)?.visibility = View.GONE
        (container?.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // If the container has lost its dimensionRatio, it is restored so its shape holds
            // during the exit animation.
            if (it.dimensionRatio == null) {
                it.dimensionRatio = ratio
                container?.layoutParams = it
            }
        }
        // Runs from the current progress to 0 over 350 ms, accelerating. The dialog is dismissed
        // only when the animation ends, so the fade finishes first.
        ValueAnimator.ofFloat(progress, 0f).also { anim ->
            anim.addUpdateListener {
                val value = it.animatedValue as Float
                applyProgress(value)
            }
            anim.duration = 350
            anim.interpolator = AccelerateInterpolator()
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
            anim.start()
        }
    }

    override fun onResume() {
        super.onResume()
        (playerView?.videoSurfaceView as? GLSurfaceView)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        (playerView?.videoSurfaceView as? GLSurfaceView)?.onPause()
    }
}
