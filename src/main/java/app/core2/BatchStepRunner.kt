/*
 * Walks the FriendStep array in order and hands each step to one StepWorker with one shared
 * ClickState. The step's ordinal picks the call: 1 calls runStep, 2 calls runAlternateStep, and
 * any ordinal above 2 throws.
 */
package app.core2

private class BatchStepRunner(val allSteps: Array<FriendStep>, val initialWorker: StepWorker, val initialContext: ClickState) {
    suspend operator fun invoke() {
        var i = 0
        val n = allSteps.size
        val stepWorker = initialWorker
        val stepContext = initialContext
        while (i < n) {
            // j holds the current step's index, because i is advanced before the step runs.
            val j = i
            i++
            val step = allSteps[j]
            // The first kind of step needs no work; the others run with the step's index.
            when (step.ordinal) {
                0 -> {}
                1 -> {
                    stepWorker.runStep(stepContext, j)
                }

                2 -> {
                    stepWorker.runAlternateStep(stepContext, j)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
