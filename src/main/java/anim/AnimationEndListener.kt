package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting coroutine once the animation it listens to ends or is cancelled (kind 0 the
 * sign-up done screen, 1 the friend-request done sheet), then stops listening.
 */
class AnimationEndListener(private val continuation: Continuation<Unit>, @JvmField val kind: Int) : AnimatorListenerAdapter() {
    private var resumed = false

    override fun onAnimationEnd(animation: Animator) = finish(animation)

    override fun onAnimationCancel(animation: Animator) = finish(animation)

    private fun finish(animation: Animator) {
        animation.removeListener(this)
        if (!resumed) {
            resumed = true
            continuation.resume(Unit)
        }
    }
}
