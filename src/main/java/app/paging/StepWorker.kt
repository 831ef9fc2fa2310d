package app.paging

/**
 * A worker whose runner's job is cancelled when the next worker takes over
 * (CollectFlowContinuation mode 2).
 */
class StepWorker(@JvmField val runner: Runner) {
    class Runner(@JvmField val job: Any?)
}
