package app.invite

import app.snapshot.SnapshotHolder
import app.coroutine.SwitchTask
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InviteResolver(
    val store: InviteStore,
    val api: SnapshotHolder,
    val lock: Mutex,
    val cache: ConverterProvider,
) : GlRenderer {

    /**
     * The mutex lets only one resolve run at a time; cancelling the caller interrupts the blocking
     * task.
     */
    override suspend fun resolve(): ClearCommand =
        lock.withLock {
            // The cast throws if the task returns anything other than a ClearCommand.
            runInterruptible(block = SwitchTask(23, this@InviteResolver)) as ClearCommand
        }
}
