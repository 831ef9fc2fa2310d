/*
 * Passes a Path to Outline.setConvexPath, which expects the path to be convex.
 */
package outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineConvexHelper {
    public static void applyConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
