// The tree's name for CameraX's logger (androidx.camera.core.Logger).
package diag

object Diagnostics {
    @JvmStatic
    fun warn(tag: String, message: String, throwable: Throwable?) {
        if (throwable != null) androidx.camera.core.Logger.w(tag, message, throwable) else androidx.camera.core.Logger.w(tag, message)
    }
}
