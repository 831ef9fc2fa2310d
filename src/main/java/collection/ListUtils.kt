package collection

object ListUtils {
    /** The elements of [first] followed by those of [second]. */
    @JvmStatic
    fun <T> concat(first: List<T>, second: List<T>): List<T> = first + second
}
