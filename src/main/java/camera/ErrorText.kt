package camera

import gl.egl.EglHelper

/** The tree's name for GLSurfaceView's EGL error text; its home is gl.egl.EglHelper. */
object ErrorText {
    @JvmStatic
    fun format(error: Int, function: String): String = EglHelper.eglErrorString(error, function)
}
