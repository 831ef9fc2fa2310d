package display;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;

/**
 * Screen measures the login page layout is computed from.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The full size of the activity's screen in pixels, system bars included. */
    public static Point getScreenSize(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            Rect bounds = activity.getWindowManager().getMaximumWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
