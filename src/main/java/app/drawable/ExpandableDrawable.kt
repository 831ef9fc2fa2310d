package app.drawable

import android.graphics.drawable.Drawable

/**
 * A drawable redrawn by an animator (ViewAnimationListener kind 1) while its [DrawableState] has
 * something to show. Only the Drawable members (isVisible, invalidateSelf) are used.
 */
abstract class ExpandableDrawable : Drawable()
