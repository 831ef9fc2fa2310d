package dimension

import coil.size.Dimension
import coil.size.Scale

object DimensionUtils {
    /** A target dimension in pixels; an undefined one counts as no limit for the given scale. */
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int = when (dimension) {
        is Dimension.Pixels -> dimension.px
        else -> if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
    }
}
