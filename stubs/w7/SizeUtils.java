package w7;

import android.graphics.Bitmap;
import android.os.Build;

import coil.size.Dimension;
import coil.size.Scale;

/**
 * Stand-in, under the tree's name, for Coil's internal size helpers (coil.util.-Utils: toPx and
 * VALID_TRANSFORMATION_CONFIGS; Java cannot name a class called "-Utils"): resolveSize(dim, scale)
 * is a pixel dimension's value, else Int.MIN_VALUE for FILL and Int.MAX_VALUE for FIT, as Coil's
 * Dimension.toPx(scale); CONFIGS are the bitmap configs a transformation may keep.
 */
public final class SizeUtils {
    public static final Bitmap.Config[] CONFIGS = Build.VERSION.SDK_INT >= 26
            ? new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16}
            : new Bitmap.Config[]{Bitmap.Config.ARGB_8888};

    private SizeUtils() {
    }

    public static int resolveSize(Dimension dimension, Scale scale) {
        if (dimension instanceof Dimension.Pixels) {
            return ((Dimension.Pixels) dimension).px;
        }
        return scale == Scale.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }
}
