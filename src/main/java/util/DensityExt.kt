@file:JvmName("DensityExt")

package util

/** Pixels for this many dp, as [Density.dpToPx]: with density 3, 20.dpToPx() is 60. */
fun Int.dpToPx(): Int = Density.dpToPx(this)
