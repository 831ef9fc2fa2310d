package maths;

import strings.Strings;

public abstract class MathUtils {
    /**
     * (to - from) * fraction + base; with base = from this runs from "from" at fraction 0 to "to"
     * at fraction 1.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        return Strings.lerp(to, from, fraction, base);
    }
}
