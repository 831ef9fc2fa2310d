package screen

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** Screen measures. */
object ScreenUtils {
    /** The real size of the display (system bars included) in pixels. */
    @JvmStatic
    fun screenSize(context: Context): Point {
        val size = Point()
        val wm = if (context is Activity) context.windowManager else context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(size)
        return size
    }
}
