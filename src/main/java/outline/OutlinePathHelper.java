/*
 * Passes a Path to Outline.setPath, setting the outline shape from it.
 */
package outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathHelper {
    public static void applyPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
