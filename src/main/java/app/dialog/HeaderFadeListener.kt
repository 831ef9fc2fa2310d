package app.dialog

import android.animation.ValueAnimator
import app.friend.binding.FriendBinding
import app.friend.binding.ProfileBinding

/**
 * The profile sheets' types of ViewAnimListener, moved to a class of their own: the header fades
 * of the own profile (3: its absorb view) and of a friend's profile (any other type, 12: both of
 * its header views follow the animated alpha). Constructor as ViewAnimListener's.
 */
class HeaderFadeListener(
    private val type: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            3 -> {
                val target = target as ProfileBinding
                val value = animation.animatedValue as Float
                target.absorb.alpha = value
            }
            else -> {
                // Any unlisted type expects a FriendBinding, and both views get the same alpha.
                val target = target as FriendBinding
                val value = animation.animatedValue as Float
                target.primaryView.alpha = value
                target.secondaryView.alpha = value
            }
        }
    }
}
