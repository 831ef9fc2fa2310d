package location.handler

import android.view.View

/** Holds the view whose parent an animator redraws (ViewAnimationListener kind 2). */
class ProfileHolder(@JvmField val container: View)
