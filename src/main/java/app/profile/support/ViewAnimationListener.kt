/*
 * Handles each animator tick by kind, casting the untyped target and payload to the types that
 * kind expects, so a mismatched pair throws ClassCastException on the first frame. Kind 0 and the
 * fallback fade header views, while kinds 1 and 2 only request redraws.
 */
package app.profile.support

import android.animation.ValueAnimator
import android.view.View
import app.drawable.DrawableState
import app.drawable.ExpandableDrawable
import app.friend.binding.FriendBinding
import app.friend.binding.ProfileBinding
import logging.Logger2
import kotlin.ranges.coerceIn
import `fun`.calrovel.app.ui.friend.FriendFragment
import `fun`.calrovel.app.ui.profile.ProfileFragment
import location.handler.ProfileHolder
import kotlin.math.min

/**
 * 头部区域动画的更新回调，按 kind 区分：个人页头部淡入、Drawable 刷新、容器重绘、好友页头部淡入。
 */
class ViewAnimationListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as ProfileFragment
                val binding = payload as ProfileBinding
                // Maps scroll into 0..1. With avatarSize 200, minHeaderHeight 50 and totalScroll
                // 100, 200-100 clamps to 100, minus 50 is 50, and over 150 gives 0.33. A scroll of
                // 150 or more gives 0, and alpha takes the smaller of this and the animated value.
                val progress = (fragment.avatarSize - fragment.totalScroll)
                    .coerceIn(fragment.minHeaderHeight, fragment.avatarSize).minus(fragment.minHeaderHeight)
                    .toFloat().div(fragment.avatarSize - fragment.minHeaderHeight)
                binding.avatarView.alpha = min(progress, animator.animatedValue as Float)
            }
            1 -> {
                val drawable = target as ExpandableDrawable
                val state = payload as DrawableState
                // Redraws only when the state accepts true, its count is nonzero and the drawable
                // is visible.
                if (state.accepts(true) && state.count != 0 && drawable.isVisible) {
                    drawable.invalidateSelf()
                }
            }
            2 -> {
                val logger = target as Logger2
                val holder = logger.target as ProfileHolder
                (holder.container.parent as View).invalidate()
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here and applies kind 0's clamp with
                // headerHeight and spacingSmall.
                val fragment = target as FriendFragment
                val binding = payload as FriendBinding
                val progress = (fragment.headerHeight - fragment.scrollOffset)
                    .coerceIn(fragment.spacingSmall, fragment.headerHeight).minus(fragment.spacingSmall)
                    .toFloat().div(fragment.headerHeight - fragment.spacingSmall)
                val alpha = min(progress, animator.animatedValue as Float)
                binding.titleView.alpha = alpha
                binding.actionsView.alpha = alpha
            }
        }
    }
}
