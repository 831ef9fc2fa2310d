/*
 * Defines a latitude/longitude point and gives each implementer a spherical distance and an empty
 * check, both built only on lat() and lng().
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public interface GeoPoint2 {

    double lat();

    double lng();

    // Great-circle distance in meters, derived from the chord between both points on a sphere.
    default double distanceTo(GeoPoint2 p) {
        Intrinsics.checkNotNullParameter(p, "other");
        double x1 = lat();
        double y1 = lng();
        double x2 = p.lat();
        double y2 = p.lng();
        // Identical points return 0 at once, skipping the trigonometry.
        if (x1 == x2 && y1 == y2) {
            return 0.0;
        }
        try {
            // Degrees become radians. lng feeds d1 and d3, lat feeds d2 and d4, and a, b, c are
            // the x, y, z differences of two unit vectors. asin of half the chord is half the
            // central angle, so the final factor acts as a diameter; (0, 0) to (0, 180) gives
            // chord 2, asin(1) = π/2, which is half a circumference.
            double d1 = 0.01745329251994329 * y1;
            double d2 = 0.01745329251994329 * x1;
            double d3 = 0.01745329251994329 * y2;
            double d4 = 0.01745329251994329 * x2;
            double sinD1 = Math.sin(d1);
            double sinD2 = Math.sin(d2);
            double cosD1 = Math.cos(d1);
            double cosD2 = Math.cos(d2);
            double sinD3 = Math.sin(d3);
            double sinD4 = Math.sin(d4);
            double cosD3 = Math.cos(d3);
            double cosD4 = Math.cos(d4);
            double a = (cosD2 * cosD1) - (cosD4 * cosD3);
            double b = (cosD2 * sinD1) - (cosD4 * sinD3);
            double c = sinD2 - sinD4;
            return Math.asin(Math.sqrt((c * c) + ((b * b) + (a * a))) / 2) * 1.27420015798544E07;
        } catch (Throwable th) {
            return 0.0;
        }
    }

    /**
     * A point at exactly (0, 0) counts as empty, even when it came from a real reading.
     */
    default boolean isEmpty() {
        return lat() == 0.0 && lng() == 0.0;
    }
}
