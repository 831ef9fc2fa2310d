package filter

import okio.Path

object PathFilter {
    /** Class files are not resources: a class-path listing keeps every other entry. */
    @JvmStatic
    fun accept(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
