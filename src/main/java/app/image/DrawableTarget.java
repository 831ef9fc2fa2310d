/*
 * Declares callbacks that receive a drawable when a load starts, fails or is cleared.
 */
package app.image;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    public void onLoadCleared(Drawable drawable);

    public void onLoadFailed(Drawable drawable);

    public void onLoadStarted(Drawable drawable);
}
