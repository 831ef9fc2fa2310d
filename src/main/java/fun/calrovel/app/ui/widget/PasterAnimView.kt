/*
 * Draws an overlay of sticker animations on top of a chat screen and can start a full-width PAG
 * animation in the parent ConstraintLayout. setup() caches one bitmap per sticker type and
 * collects the view model's trigger, visibility and countdown flows. addParticle() queues flying
 * stickers. onDraw() advances every particle and burst by its age, removes finished ones, and
 * keeps requesting frames while any remain. The countdown number and the cluster size are drawn as
 * text above the centre.
 */
package `fun`.calrovel.app.ui.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import base.AppContextProvider
import app.flow2.ChatStatusViewModel

import adapter.loadPasterComposition

import app.coroutine.ScopeContext
import screen.ScreenUtils
import util.Density
import app.view.repeatWhileAttached

import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList

import app.map.marker.ClusterGroup
import app.map.marker.HidePagOnEnd
import app.map.marker.SendAnimation
import app.map.marker.TimestampedType

import app.cache.BoundedCache
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import emoji.EmojiCatalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.libpag.PAGComposition
import org.libpag.PAGView

import kotlin.math.roundToInt

class PasterAnimView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    
    /**
     * SupervisorJob keeps one failing collector from cancelling the others started in setup().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ScopeContext)
    
    /**
     * Mirrors the view model's visibility so it can be combined with the countdown.
     */
    private val visibleFlag = MutableStateFlow(false)

    /** True while the screen showing this layer is resumed (set by its lifecycle observer). */
    @JvmField
    val activated = MutableStateFlow(false)
    
    // 预分配容器
    private val bitmapCache = BoundedCache<Int, Bitmap>(16)
    /**
     * Iterators of this list work on a snapshot, so a sticker added during a draw pass does not
     * disturb it and appears on the next frame.
     */
    private val particles = CopyOnWriteArrayList<SendAnimation>()

    /**
     * Flight time of one sticker in milliseconds, measured from its time field.
     */
    private val particleDuration = 750f
    
    /**
     * 64 dp in pixels; at density 2.75 this is 176 px, the base side that every sticker size below
     * scales.
     */
    private val iconSize = (resources.displayMetrics.density * 64).roundToInt()
    
    private val destRect = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Its alpha starts at 0, and the countdown is drawn only while that alpha is above 0.
     */
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.displayMetrics.scaledDensity * 72
        color = Color.BLACK
        isFakeBoldText = true
        textAlign = Paint.Align.CENTER
        alpha = 0
    }
    
    /**
     * An ease-out curve shared by both burst kinds: fast at the start, slowing towards the end.
     */
    private val interpolator = PathInterpolator(0f, 0f, 0.5f, 1.0f)
    /**
     * Reused each frame to hold finished stickers, because the iterator of a CopyOnWriteArrayList
     * does not support remove().
     */
    private val expiredParticles = ArrayList<SendAnimation>(4)
    
    val queue = ArrayDeque<Any>()
    private val bursts = ArrayList<TimestampedType>()

    private val fadeDuration = 400f
    private val burstDuration = 1500f
    val maxCount = 5
    val repeatCount = 3

    /**
     * Replaced in setup() with the view model's callback; until then it does nothing.
     */
    private var onPagPlay: () -> Unit = {}
    
    private var countdown = 0
    private var textRotation = 0.0
    private var centerX = 0
    private var centerY = 0
    @JvmField
    var animator: ValueAnimator? = null

    var pagView: PAGView? = null
    private var lastPlayTime = 0L

    companion object {
        @JvmStatic
        suspend fun startPagAnimation(view: PasterAnimView) {
            // On the first call lastPlayTime is 0, so the check passes as soon as uptime exceeds
            // 1.5 s.
            if (SystemClock.uptimeMillis() - view.lastPlayTime < 1500) return // 节流：1.5秒内不重复播放
            view.lastPlayTime = SystemClock.uptimeMillis()

            // Runs before the reuse and parent checks, so it fires even when no animation can be
            // shown.
            view.onPagPlay()
            
            // Reuse if possible, or create new
            val existingView = view.pagView
            // An existing PAGView is stopped, made visible and rewound to progress 0, so each
            // trigger plays the animation from its start.
            if (existingView != null) {
                existingView.stop()
                existingView.setVisibility(android.view.View.VISIBLE)
                existingView.setProgress(0.0)
                existingView.play()
                return
            }

            // Without a ConstraintLayout parent nothing is created.
            val parent = view.getParent() as? ConstraintLayout ?: return
            
            val pagView = PAGView(view.getContext())
            pagView.addListener(HidePagOnEnd())
            
            // The composition is loaded off the main thread. The suspension resumes on the
            // caller's dispatcher for the view calls that follow.
            val composition: PAGComposition = withContext(Dispatchers.IO) { loadPasterComposition(pagView) }
            pagView.setComposition(composition)
            
            // 配置布局参数
            val width = if (parent.getWidth() > 100) parent.getWidth() else {
                // 获取屏幕宽度
                val activity = AppContextProvider.getCurrentActivity() ?: AppContextProvider.activities.toList().last() as Activity
                val size = ScreenUtils.screenSize(activity)
                minOf(size.x, size.y)
            }
            
            // Half the width; for a width of 1080 the top margin is 540.
            val margin = width * 2 / 4
            
            // Width is MATCH_PARENT and height is 0 (match constraint). The 2:3 width-to-height
            // ratio then gives 1620 px of height for 1080 px of width.
            val params2 = ConstraintLayout.LayoutParams(-1, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                dimensionRatio = "2:3" // 2:3 宽高比
                topMargin = margin
            }

            // 将 pagView 添加到 parent
            parent.addView(pagView, params2)
            // Stored so later triggers take the reuse path above.
            view.pagView = pagView
            
            pagView.play()
        }
    }

    /**
     * Paint.setColor also sets alpha, so an opaque color makes the countdown drawable, and a color
     * with alpha 0 hides it.
     */
    fun setTextColor(color: Int) { textPaint.color = color }

    /** The types of the stickers flying on this layer now, one per flying sticker. */
    val flyingTypes: List<Int> get() = particles.map { it.index }

    /**
     * Starts one flying sticker of the given type from a random point of the lower half of the
     * view towards the target point; drawn from the next frame on.
     */
    fun addParticle(type: Int) {
        // Random.nextInt needs a positive bound, so before layout a size of 0 becomes 1 and the
        // start point is (0, 0).
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val random = kotlin.random.Random.Default
        // y lies in the lower half: for h = 1001 it is 500 plus 0 to 499.
        particles.add(SendAnimation(type, random.nextInt(w), h / 2 + random.nextInt((h / 2).coerceAtLeast(1))))
        postInvalidateOnAnimation()
    }

    fun setup(vm: ChatStatusViewModel) {
        onPagPlay = { vm.onPasterAnimPlayed() }
        // Each sticker type flies with the art its cell shows in the card's sticker grid.
        for (type in 0 until 16) {
            // The modulo reuses icons when the catalog has fewer than 16 entries.
            val art = EmojiCatalog.icons[type % EmojiCatalog.icons.size]
            // Throws if a drawable cannot be loaded. Types 0 to 15 exactly fill the cache's 16
            // entries.
            bitmapCache.put(type, AppCompatResources.getDrawable(context, art)!!.toBitmap(iconSize, iconSize))
        }
        // Each trigger emission goes through the 1.5 s throttle in startPagAnimation.
        scope.launch {
            repeatWhileAttached(this@PasterAnimView) {
                vm.pasterTrigger.collect { startPagAnimation(this@PasterAnimView) }
            }
        }
        scope.launch(Dispatchers.Default) {
            repeatWhileAttached(this@PasterAnimView) {
                vm.pasterVisible.collect { visibleFlag.value = it }
            }
        }
        // The combined value is 0 whenever the countdown is not positive or the layer is hidden.
        // For example, countdown 3 while hidden becomes 0, and onDraw then skips the text.
        scope.launch(Dispatchers.Default) {
            repeatWhileAttached(this@PasterAnimView) {
                combine(vm.pasterCountdown, visibleFlag) { s, v -> if (s <= 0 || !v) 0 else s }.collect {
                    countdown = it
                    // postInvalidate is used because this collector runs on Dispatchers.Default.
                    postInvalidate()
                }
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, o1: Int, o2: Int) {
        super.onSizeChanged(w, h, o1, o2)
        // The target of flying stickers and the origin of bursts sit 40 dp above the vertical
        // middle.
        centerX = w / 2; centerY = h / 2 - Density.dpToPx(40)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layout previews draw nothing.
        if (isInEditMode) return
        // Requested before expired items are removed, so one extra frame follows the last removal,
        // after which the loop stops.
        if (!particles.isEmpty() || !bursts.isEmpty()) postInvalidateOnAnimation()

        val now = SystemClock.uptimeMillis()
        val iconSize = iconSize
        val cache = bitmapCache
        val expired = expiredParticles
        val paint = bitmapPaint
        val destRect = destRect
        
        val pIter = particles.iterator()
        
        while (pIter.hasNext()) {
            val p = pIter.next()
            val progress = ((now - p.time) / particleDuration).coerceIn(0f, 1f)
            // Marked before the bitmap lookup, so stickers of uncached types still get removed.
            if (progress >= 1f) expired.add(p)
            
            val bmp = cache.get(p.index) ?: continue
            
            val pRandX = p.x
            val pRandY = p.y
            val pSpeed = p.phase
            
            val t = progress - 0.5f
            // Scale grows from 0.5 at the start to 1.5 at mid-flight, then falls back to 0.5. At
            // mid-flight with 176 px icons the half side is 132.
            val rise = 1.5f - (if (t < 0) -t else t) * 2f
            
            val size = iconSize * rise * 0.5f
            // The sideways drift is 0 at both ends and peaks at mid-flight, so the path bows by
            // half of iconSize times phase.
            val driftCurve = 0.5f - (if (t < 0) -t else t)
            val drift = driftCurve * (iconSize * pSpeed)
            
            val invProgress = 1f - progress
            // Linear move from the random start to the centre. Past the halfway point alpha is 510
            // times the remaining fraction, so it is about 128 at progress 0.75 and 0 at the end.
            val currX = centerX * progress + pRandX * invProgress + drift
            val currY = centerY * progress + pRandY * invProgress
            
            destRect.set(currX - size, currY - size, currX + size, currY + size)
            
            // 前半段不透明，后半段淡出
            paint.alpha = if (progress <= 0.5f) 255 else (510 * invProgress).roundToInt()
            canvas.drawBitmap(bmp, null, destRect, paint)
        }

        val bursts = bursts
        var d = 0
        var bit1 = 0f
        
        val bIter = bursts.iterator()
        while (bIter.hasNext()) {
            val item = bIter.next()
            if (item is ClusterGroup) {
                val progress = ((now - item.createdAt) / burstDuration).coerceIn(0f, 1f)
                // A finished burst is removed but still drawn once at its final state in this
                // frame.
                if (progress >= 1f) bIter.remove()
                val t = interpolator.getInterpolation(progress)
                
                // The members are the end points that the copies fly out to from the centre.
                val angles = item.members as List<android.graphics.PointF>
                val bmp = item.type.let { cache.get(it) } ?: continue
                
                val centerXF = centerX.toFloat()
                val centerYF = centerY.toFloat()
                val progInv = 1f - t
                val tHalf = 0.5f - t
                val tAbs = if (tHalf < 0) -tHalf else tHalf
                
                // Each copy grows from 0.2 to 2.2 icon sizes as t goes from 0 to 1.
                val startSize = iconSize * (0.2f + t * 2f)
                val halfStartSize = startSize * 0.5f
                val halfTAbs = 1.0f - 2 * tAbs
                // halfTAbs rises from 0 to 1 at t = 0.5 and falls back to 0. With the cap, copies
                // are fully opaque for t between 0.25 and 0.75.
                val targetAlpha = (510 * halfTAbs).roundToInt().coerceAtMost(255)

                for (j in angles.indices) {
                    val point = angles[j]
                    val x = point.x * t + centerXF * progInv
                    val y = point.y * t + centerYF * progInv
                    
                    destRect.set(x - halfStartSize, y - halfStartSize, x + halfStartSize, y + halfStartSize)
                    paint.alpha = targetAlpha
                    canvas.drawBitmap(bmp, null, destRect, paint)
                }
                
                // 保存参考值用于文本显示
                d = angles.size
                bit1 = t
            } else {
                // Bursts that are not ClusterGroup last 400 ms instead.
                val progress = ((now - item.createdAt) / fadeDuration).coerceIn(0f, 1f)
                if (progress >= 1f) bIter.remove()
                val t = interpolator.getInterpolation(progress)
                val bmp = item.type.let { cache.get(it) } ?: continue
                
                val centerXF = centerX.toFloat()
                val centerYF = centerY.toFloat()
                // A single copy that grows at full opacity to five icon sizes across, centred on
                // the target point.
                val size = iconSize * (t * 5) * 0.5f
                
                destRect.set(centerXF - size, centerYF - size, centerXF + size, centerYF + size)
                paint.alpha = 255
                canvas.drawBitmap(bmp, null, destRect, paint)
            }
        }
        
        // Removal happens after iteration, using the buffer described at its field.
        val eIter = expired.iterator()
        while (eIter.hasNext()) particles.remove(eIter.next())
        expired.clear()

        // Countdown Text
        if (textPaint.alpha > 0 && countdown > 0) {
            val save = canvas.save()
            try {
                // Centred horizontally, 130 dp above the canvas middle, turned by textRotation
                // degrees.
                canvas.translate(canvas.width / 2f, canvas.height / 2f - Density.dpToPx(130))
                canvas.rotate(textRotation.toFloat())
                canvas.drawText(countdown.toString(), 0f, 0f, textPaint)
            } finally {
                canvas.restoreToCount(save)
            }
        }

        // Cluster count text
        if (d > 0) {
             val save = canvas.save()
             try {
                  val oldAlpha = textPaint.alpha
                  // Like the stickers, the text is opaque until t = 0.5, then fades to 0 at t = 1.
                  val alpha = if (bit1 <= 0.5f) 255 else ((1 - bit1) * 510).roundToInt()
                  textPaint.alpha = alpha
                  canvas.translate(canvas.width / 2f, canvas.height / 2f - Density.dpToPx(180))
                  canvas.drawText(d.toString(), 0f, 0f, textPaint)
                  // Restores the alpha, so the countdown's visibility check on the next frame is
                  // unaffected.
                  textPaint.alpha = oldAlpha
             } finally {
                  canvas.restoreToCount(save)
             }
        }
    }
}
