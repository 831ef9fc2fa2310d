package compat;

import android.view.View;
import android.view.Window;

/**
 * Whether a window's content is laid out inside the system bars, on API 30+ and API 35+ (the
 * framework call; on 30 to 34 the stable-layout flag is kept in step as androidx.core does).
 */
public final class WindowAppearance {
    private WindowAppearance() {
    }

    @SuppressWarnings("deprecation")
    public static void setLightStatusBarApi30(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows
                ? visibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void setLightStatusBarApi35(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
