package image

import android.graphics.drawable.Drawable
import coil.target.Target

/** A target without a view: it keeps the last drawable the request delivered. */
class AvatarTarget : Target {
    var drawable: Drawable? = null

    override fun onStart(placeholder: Drawable?) {
        drawable = placeholder
    }

    override fun onError(error: Drawable?) {
        drawable = error
    }

    override fun onSuccess(result: Drawable) {
        drawable = result
    }
}
