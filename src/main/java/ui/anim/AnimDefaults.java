/*
 * Holds DEFAULT_VALUE, a zero constant set in the static initializer.
 */
package ui.anim;

import android.graphics.RectF;

public abstract class AnimDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new RectF();
    }
}
