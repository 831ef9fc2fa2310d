/*
 * Runs one of several suspend jobs tied to a DetailFragment, picked by the integer given at
 * construction: collecting the view model's detail, enabled or page state, collecting the
 * fragment's event channel, or waiting and then adjusting the player or photo view. Each instance
 * is itself a suspend function of a CoroutineScope, so it can be launched directly. The scope
 * argument is never used.
 */
package app.comment

import android.graphics.Matrix
import app.friend.binding.FragMomentDetailBinding
import `fun`.calrovel.app.ui.moment.DetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class DetailCoroutine(
    private val fragment: DetailFragment,
    private val delayMs: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form Java callers launch: (fragment, continuation, variant). */
    constructor(fragment: DetailFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, delayMs: Int) : this(fragment, delayMs)

    override suspend fun invoke(scope: CoroutineScope) {
        val f = fragment
        when (delayMs) {
            0 -> f.viewModel.detailState.collect(
                MomentDetailBinder(
                    f,
                    0
                )
            )

            // Debouncing by 50 ms lets only the last event of a quick burst reach the binder.
            1 -> f.eventChannel.debounce(50L).collect(
                MomentDetailBinder(f, 1)
            )

            // Because this uses collectLatest, a new enabled value cancels the
            // MultiActionCoroutine run still handling the previous one.
            2 -> f.viewModel.enabledState.collectLatest(MultiActionCoroutine(f, 0))

            3 -> f.viewModel.pageState.collect(MomentDetailBinder(f, 2))
            4 -> delay(200L).also {
                f.sheetBehavior?.state = 3
                // Hand the player over from the page's view to the sheet's view
                val sheetPv = f.sheetPlayerView ?: return@also
                val player = f.player ?: return@also
                // If the sheet's view is the page's view, the swap is skipped, since clearing
                // playerView would then leave the shared view with no player.
                if (f.playerView !== sheetPv) {
                    sheetPv.player = player
                    f.playerView?.player = null
                }
            }

            else -> delay(300L).also {
                // Reset the photo's zoom and position
                (f.inputBinding as FragMomentDetailBinding?)?.photoView?.setDisplayMatrix(Matrix())
            }
        }
    }
}
