package app.flow

import app.context.ContextProvider
import app.db.SqlDatabase
import app.serial.DataSerializer
import app.work.WorkUtils
import app.work.data.WorkData
import app.work.data.WorkState

/**
 * WorkManager's work-spec state and output updates, split out of [ViewActionHandler] (kinds 13 and
 * 14, same arguments).
 */
class WorkSpecUpdates(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            13 -> {
                val state = target as WorkState
                val workSpecId = arg as String
                val conn = value as SqlDatabase
                // Binding positions are 1-based. The statement is closed in finally, so it is
                // released even if binding or step throws. The returned value is read before
                // close.
                val stmt = conn.prepare("UPDATE workspec SET state=? WHERE id=?")
                try {
                    stmt.bindLong(1, WorkUtils.stateToInt(state).toLong())
                    stmt.bindString(2, workSpecId)
                    stmt.step()
                    return ContextProvider.changes(conn)
                } finally {
                    stmt.close()
                }
            }
            14 -> {
                val data = target as WorkData
                val workSpecId = arg as String
                val conn = value as SqlDatabase
                val stmt = conn.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Unlike bindLong and bindString above, this call takes the value first and
                    // the position second.
                    stmt.bindBlob(DataSerializer.toByteArray(data), 1)
                    stmt.bindString(2, workSpecId)
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            else -> throw IllegalArgumentException("WorkSpecUpdates kind $caseId")
        }
    }
}
