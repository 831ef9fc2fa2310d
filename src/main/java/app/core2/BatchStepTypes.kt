package app.core2

/**
 * The step kinds, worker and context that BatchStepRunner (a private helper of this package) runs:
 * step ordinal 0 needs no work, 1 runs runStep, 2 runs runAlternateStep, each with the step's index;
 * FriendActionCoroutine (also private here) loads a worker's whole set.
 */
enum class FriendStep { NONE, STEP, ALTERNATE }

interface ClickState

interface StepWorker {
    suspend fun runStep(context: ClickState, index: Int)

    suspend fun runAlternateStep(context: ClickState, index: Int)

    /** Loads the whole set at once (FriendActionCoroutine stage 0). */
    suspend fun loadSet()
}
