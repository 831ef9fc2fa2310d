/*
 * Marker view sizes in pixels, converted from dp once when the class loads.
 */
package app.map.marker;

import util.Density;

public abstract class MarkerDimens {
    public static final int width = Density.dp(40);
    public static final int height = Density.dp(48);
    public static final int defaultSize = Density.dp(56);
}
