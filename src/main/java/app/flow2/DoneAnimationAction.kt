package app.flow2

import android.os.SystemClock
import androidx.navigation.fragment.findNavController
import anim.AnimationEndListener
import com.airbnb.lottie.LottieAnimationView
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.perm.DoneAnimationFragment
import `fun`.calrovel.app.ui.relation.FriendApplyDoneFragment
import kotlinx.coroutines.delay
import kotlin.coroutines.suspendCoroutine

/**
 * Kinds 1 and 4 of the merged fragment-action task, split into a class of their own: the blocks that
 * DoneAnimationStart launches once the animation has started (kind 1: the sign-up done screen,
 * kind 4: the "friend request sent" sheet).
 */
class DoneAnimationAction() : suspend (Any?) -> Unit {
    private var kind = -1
    private var first: Any? = null
    private var second: Any? = null

    /** A launched block (kind 1: the sign-up done screen, first the fragment, second its binding). */
    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            1 -> animateThenNavigate(first as DoneAnimationFragment, (second as app.friend.binding.LottieFrameBinding).animationView)
            // ContinuationTask mode 2: the friend-request sent animation, then the sheet closes.
            4 -> finishFriendApply(first as FriendApplyDoneFragment, (second as app.friend.binding.LottieLinearBinding).animationView)
            else -> throw IllegalStateException("DoneAnimationAction kind $kind is not written")
        }
    }

    suspend fun animateThenNavigate(fragment: DoneAnimationFragment, binding: LottieAnimationView) {
        val startTime = SystemClock.uptimeMillis()

        // Total wait is at least 2400 ms from start plus 200 ms: an animation ending after 1800 ms
        // waits 800 ms more, one ending after 3000 ms waits 200 ms.
        awaitAnimationEnd(binding, 0)
        val remainingTime = 2400L + startTime - SystemClock.uptimeMillis()
        delay((if (remainingTime >= 0L) remainingTime else 0L) + 200L)

        val navController = fragment.findNavController()

        try {
            // Throws when destMain is not on the back stack, so the catch navigates to main
            // instead of popping.
            navController.getBackStackEntry(R.id.destMain)
            val currentEntry = navController.currentBackStackEntry

            // Pops only when the done screen is on top, so a screen already shown above it stays.
            if (currentEntry != null && currentEntry.destination.id == R.id.destDone) {
                navController.popBackStack()
            }
        } catch (_: Exception) {
            navController.navigate(R.id.action_destDone_to_main, null, null)
        }
    }

    suspend fun finishFriendApply(fragment: FriendApplyDoneFragment, binding: LottieAnimationView) {
        val startTime = SystemClock.uptimeMillis()

        awaitAnimationEnd(binding, 1)
        // Same padding as the done screen but with a 1000 ms minimum.
        val step = 1000L + startTime - SystemClock.uptimeMillis()
        delay((if (step >= 0L) step else 0L) + 200L)

        fragment.dismiss()
    }

    // Suspends until the listener added to the animation resumes the continuation.
    private suspend fun awaitAnimationEnd(binding: LottieAnimationView, kind: Int) {
        suspendCoroutine<Unit> { continuation ->
            binding.addAnimatorListener(AnimationEndListener(continuation, kind))
        }
    }
}
