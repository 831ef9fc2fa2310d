/*
 * Runs around a fade: mode 0 makes the target VISIBLE only when fading in, and any other mode sets
 * it GONE only when fading out.
 */
package app.dialog;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final View target;
    public final boolean visible;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.visible)
                    this.target.setVisibility(0);
                return;
            default:
                if (!this.visible)
                    this.target.setVisibility(8);
                return;
        }
    }

    public VisibilityRunnable(int mode, final View target, boolean visible) {
        this.mode = mode;
        this.visible = visible;
        this.target = target;
    }
}
