package app.task

import `fun`.calrovel.app.ui.widget.PasterAnimView
// (a paster particle is added through PasterAnimView.addParticle)

/**
 * A function of the merged SuspendTask that no kind runs, split into a class of its own: one paster
 * frame added to the paster view.
 */
class PasterDrawTask {
    suspend fun drawPaster(pasterAnimView: PasterAnimView, i: Int) {
        pasterAnimView.addParticle(i)
        // Schedules one redraw on the next animation frame, so several added frames share one
        // draw.
        pasterAnimView.postInvalidateOnAnimation()
    }
}
