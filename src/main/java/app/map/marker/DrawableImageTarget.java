/*
 * Coil image-view target for marker images that skips null drawables both when a load starts and
 * when it fails.
 */
package app.map.marker;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends coil.target.ImageViewTarget {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    // Only shows the drawable when one is given.
    @Override
    public final void onStart(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        updateDrawable(drawable);
    }

    /**
     * A failed load with no error drawable leaves whatever image the view already shows.
     */
    @Override
    public final void onError(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        updateDrawable(drawable);
    }
}
