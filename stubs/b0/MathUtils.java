package b0;

import android.content.Context;

/**
 * Stand-in, under the tree's name, for the SDK part of an R8-merged holder (its clamp members are
 * androidx.core.math.MathUtils: callers use that class): isSupported(ctx) is the device-id SDK's
 * device support check, which app.work.WorkUtils.isAllowed asks. The stand-in SDK supports no
 * device unless the host sets supported.
 */
public final class MathUtils {
    public static volatile boolean supported;

    private MathUtils() {
    }

    public static boolean isSupported(Context context) {
        return context != null && supported;
    }
}
