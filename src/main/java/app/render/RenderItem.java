/*
 * Immutable bundle of a Drawable, a flag for whether it is circular, the coil ImageRequest and a
 * string key, all set once in the constructor.
 */
package app.render;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;

public final class RenderItem {
    public final Drawable drawable;
    public final boolean isCircular;
    public final ImageRequest request;
    public final String key;

    public RenderItem(Drawable drawable, boolean isCircular, ImageRequest request, String key) {
        this.drawable = drawable;
        this.isCircular = isCircular;
        this.request = request;
        this.key = key;
    }
}
