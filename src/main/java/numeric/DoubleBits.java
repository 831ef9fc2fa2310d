package numeric;

/**
 * Bit-level reads of IEEE 754 doubles.
 */
public abstract class DoubleBits {
    private static final long SIGNIFICAND_MASK = 0x000fffffffffffffL;
    private static final long IMPLICIT_BIT = SIGNIFICAND_MASK + 1;

    /**
     * False for infinities and NaN, whose exponent is above Double.MAX_EXPONENT.
     */
    public static boolean isFinite(double value) {
        return Math.getExponent(value) <= Double.MAX_EXPONENT;
    }

    /**
     * The significand of a finite double as an integer: the 52 stored bits plus the implicit
     * leading 1 for normal numbers; subnormal numbers are shifted left by one to match their
     * exponent of MIN_EXPONENT.
     */
    public static long getSignificand(double value) {
        int exponent = Math.getExponent(value);
        long bits = Double.doubleToRawLongBits(value) & SIGNIFICAND_MASK;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | IMPLICIT_BIT;
    }
}
