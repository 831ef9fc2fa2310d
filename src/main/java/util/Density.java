package util;

import android.content.res.Resources;

/**
 * Screen density of the device, read once from the system display metrics when the class loads,
 * and dp to pixel conversion with it. density, scale and value are the same number (pixels per
 * dp); dp, dpToPx and toPx are the same conversion, rounded to the nearest pixel.
 */
public abstract class Density {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final float scale = density;
    public static final float value = density;

    /**
     * Pixels for the given dp: with density 3, dp(16) is 48 and dp(-24) is -72.
     */
    public static int dp(int dp) {
        return Math.round(dp * density);
    }

    public static int dpToPx(int dp) {
        return dp(dp);
    }

    public static int toPx(int dp) {
        return dp(dp);
    }
}
