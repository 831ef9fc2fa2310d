package util;

import gl.egl.BitUtil;

public abstract class Texts {
    /**
     * A builder holding prefix + first + middle + second + suffix, for the caller to append more:
     * (1, 2, "a=", ", b=", ", c=") gives "a=1, b=2, c=".
     */
    public static StringBuilder builderOf(int first, int second, String prefix, String middle, String suffix) {
        return BitUtil.startToString(first, second, prefix, middle, suffix);
    }
}
