// The work a scoped block runs (logging.Logger2.runSuspended(kind, block)): given the kind.
package callbacks

fun interface BlockCallback {
    suspend fun run(kind: Int)
}
