package app.map.marker;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image target for an ImageView; both callbacks below ignore a null drawable.
 */
public final class DrawableImageTarget extends t7.a_2 {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    // Only shows the drawable when one is given.
    @Override
    public final void m(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        b(drawable);
    }

    /**
     * As in m, a null drawable keeps whatever the view already shows.
     */
    @Override
    public final void n(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        b(drawable);
    }
}
