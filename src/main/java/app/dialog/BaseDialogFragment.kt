/*
 * Hosts a view-binding layout in a full-screen, padded FrameLayout inside a dialog, fading the
 * content in on first show and out on dismiss. onCreate applies the dialog style, onCreateView
 * inflates the binding into the root and hides it when there is no saved state, and onViewCreated
 * lets the subclass fill the binding through bindContent before posting a transition that reveals
 * it. onStart installs a radial gradient as the window background once, animating its alpha and
 * radius. dismiss reverses both the content and the background alpha, with transitionStarted
 * blocking repeat calls. Each lifecycle override is final and logs its name at verbose level.
 */
package app.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import app.executor.LogConfig
import app.core.LogLevel

import `fun`.calrovel.app.R
import util.Density

abstract class BaseDialogFragment(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> androidx.viewbinding.ViewBinding) : androidx.appcompat.app.AppCompatDialogFragment() {

    val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> androidx.viewbinding.ViewBinding = bindingFactory
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var binding: androidx.viewbinding.ViewBinding? = null

    var transitionStarted = false
    /**
     * Created once in onStart; while it is non-null, later onStart calls skip the setup, and
     * dismiss fades it out.
     */
    var backgroundDrawable: GradientDrawable? = null

    final override fun onStart() {
        // Logs only when Verbose compares at or above the level configured in LogConfig.
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onStart")
        }

        super.onStart()


        // The null check keeps the gradient and its animations from replaying when the dialog is
        // stopped and started again.
        if (backgroundDrawable == null) {
            val colors = intArrayOf(
                0xffec25c4.toInt(),
                0xfffbca5b.toInt(),
                0xff7be122.toInt()
            )
            // Alpha starts at 0 so the fade-in has no flash, and the radius starts at 100 to match
            // the radius animator's first value; the centre sits at the right edge, 5% down from
            // the top.
            val drawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors).apply {
                alpha = 0
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.RADIAL_GRADIENT
                gradientRadius = 100f
                setGradientCenter(1f, 0.05f)
                setSize(1080, 1920)
            }

            backgroundDrawable = drawable
            dialog?.window?.setBackgroundDrawable(drawable)

            // 背景渐显动画
            val alphaAnim = ValueAnimator.ofInt(0, 255).apply {
                // Type 0 casts the animated value to Int and writes alpha, so it must be paired
                // with ofInt.
                addUpdateListener(DrawableAnimListener(drawable, 0))
            }

            // The fade starts at once with the default duration, while the radius growth waits in
            // the view's message queue; with no view, only the fade runs.
            alphaAnim.start()

            // 通过视图延迟执行
            view?.post {
                // The radius grows from 100 to 1620 over 500 ms.
                ValueAnimator.ofFloat(100f, 1620f).apply { duration = 500; addUpdateListener(DrawableAnimListener(drawable, 1)) }.start()
            }

        }
    }

    final override fun onStop() {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onStop")
        }

        super.onStop()
    }

    final override fun onDestroyView() {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onDestroyView")
        }
        super.onDestroyView()
        // Cleared after super so no binding outlives its view.
        binding = null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onCreate")
        }

        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is built, for the style to apply to it.
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onCreateView")
        }

        val context = inflater.context
        // 创建根容器
        val root = FrameLayout(context)
        // Attaching to root gives the content FrameLayout.LayoutParams, which the cast below
        // relies on.
        val invoke = bindingFactory(
            inflater, root, true
        )
        binding = invoke

        // 根容器全屏
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 40 dp on the sides and bottom, 16 dp on top.
        val padding = Density.dpToPx(40)
        root.setPadding(padding, Density.dpToPx(16), padding, padding)

        // Only a fresh dialog starts hidden; a restored one keeps its state and is revealed at
        // once.
        if (savedInstanceState == null) {
            binding?.root?.apply {
                alpha = 0f
                visibility = View.INVISIBLE
            }
        }

        // 内容视图居中
        binding?.root?.let { child ->
            val p = child.layoutParams as FrameLayout.LayoutParams
            // Centres the content inside the padded full-screen root.
            p.gravity = Gravity.CENTER
            child.layoutParams = p
        }

        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onViewCreated")
        }


        // Runs before the posted reveal, so the subclass fills the content while it is still
        // hidden.
        binding?.also {
            bindContent(it, savedInstanceState)
        }

        if (view is ViewGroup) {
            view.also {
                // Posting defers this until after layout; beginDelayedTransition records the
                // hidden state and then animates the change to alpha 1 and VISIBLE.
                val capture = Runnable { TransitionManager.beginDelayedTransition(it, ui.anim.CombinedTransition()); binding?.root?.apply { alpha = 1f; visibility = View.VISIBLE } }
                it.post(capture)
            }
        }
    }

    /**
     * Called from onViewCreated with the binding from bindingFactory; savedInstanceState is null
     * on first creation.
     */
    abstract fun bindContent(binding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?)

    final override fun onResume() {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onResume")
        }
        super.onResume()
    }

    final override fun onPause() {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onPause")
        }
        super.onPause()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        if (LogLevel.Verbose >= LogConfig.level) {
            val className = this::class.java.simpleName
            Log.v("FLog.Lifecycle", "$className onDismiss")
        }
        super.onDismiss(dialog)
    }

    final override fun dismiss() {

        val v = view
        // With no view tree there is nothing to animate, so the dialog is dismissed directly.
        if (v !is ViewGroup) {
            super.dismiss()
            return
        }
        // Repeat calls during the exit transition are ignored.
        if (transitionStarted) {
            return
        }
        transitionStarted = true
        val transition = ui.anim.CombinedTransition()

        // On this path super.dismiss is not called here; finishing is left to the listener when
        // the transition ends.
        transition.addListener(OwnerStateListener(this))
        androidx.transition.TransitionManager.beginDelayedTransition(v, transition)

        // 在过渡期间修改根布局
        binding?.also { it.root?.apply {
            alpha = 0f
            visibility = View.INVISIBLE
        } }

        // Fades the background from 255 to 0 alongside the content; it does nothing if onStart
        // never created the drawable.
        val alphaAnim = ValueAnimator.ofInt(255, 0).apply {
            addUpdateListener { backgroundDrawable?.alpha = it.animatedValue as Int }
        }
        // 开始消失动画
        alphaAnim.start()
    }

}
