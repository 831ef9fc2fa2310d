package app.lambda

/**
 * Array factories of combine, selected by kind; kind 2 makes the array of the latest values,
 * one slot per combined flow ([flows] is the array of flows).
 */
class CombinerLambda(@JvmField val kind: Int, @JvmField val flows: Array<*>) : () -> Array<Any?>? {
    override fun invoke(): Array<Any?>? = when (kind) {
        2 -> arrayOfNulls(flows.size)
        else -> throw IllegalStateException("CombinerLambda kind $kind is not written yet")
    }
}
