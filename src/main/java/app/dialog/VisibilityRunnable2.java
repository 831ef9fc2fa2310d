/*
 * Runnable that applies one visibility change to an image view: mode 0 shows it only when visible
 * is true, any other mode sets it GONE only when visible is false, and otherwise run does nothing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class VisibilityRunnable2 implements Runnable {

    public final int mode;
    public final boolean visible;
    public final AppCompatImageView view;

    public VisibilityRunnable2(boolean visible, AppCompatImageView view, int mode) {
        this.mode = mode;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (!visible) {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }
}
