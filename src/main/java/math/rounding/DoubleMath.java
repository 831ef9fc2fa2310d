/*
 * Classifies doubles by their bit layout and computes their base-2 logarithm rounded up. log2
 * rejects zero, negative, infinite and NaN input, and rescales subnormals into the normal range.
 * It then starts from Math.getExponent and uses isPowerOfTwo to decide whether to add one.
 */
package math.rounding;

import java.math.RoundingMode;

import numeric.DoubleBits;

/**
 * A class for arithmetic on doubles that is not covered by {@link java.lang.Math}.
 */
public abstract class DoubleMath
{
    /**
     * The number of bits in a mantissa for a double.
     */
    private static final int SIGNIFICAND_BITS = 52;

    /**
     * The bitmask for the significand (mantissa) of a double.
     */
    private static final long SIGNIFICAND_MASK = 0xfffffffffffffL;

    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    
    public static boolean isMathematicalInteger(double pValue)
    {
        // A finite value is whole when its lowest set significand bit still weighs at least 1: 52
        // minus the trailing zeros counts the binary places below the point. For 6.0 (1.1b×2^2)
        // that gives 1 ≤ 2, true; for 2.5 (1.01b×2^1) it gives 2 > 1, false.
        return DoubleBits.isFinite(pValue) && (pValue == 0.0 || SIGNIFICAND_BITS - Long.numberOfTrailingZeros(DoubleBits.getSignificand(pValue)) <= Math.getExponent(pValue));
    }

    public static boolean isPowerOfTwo(double pValue)
    {
        // The significand & (significand - 1) test is zero only when at most one bit of the
        // significand is set.
        return pValue > 0.0 && DoubleBits.isFinite(pValue) && (DoubleBits.getSignificand(pValue) & (DoubleBits.getSignificand(pValue) - 1)) == 0;
    }
    
    public static int log2(double x) {
        // Base-2 logarithm rounded towards positive infinity
        RoundingMode mode = RoundingMode.CEILING;
        if (!(x > 0.0 && DoubleBits.isFinite(x))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }

        int exponent = Math.getExponent(x);
        // Math.getExponent gives -1023 for subnormals. Multiplying by 2^52 makes them normal and
        // subtracting 52 undoes it, e.g. Double.MIN_VALUE = 2^-1074 becomes 2^-1022, giving -1022
        // - 52 = -1074.
        if (Math.getExponent(x) < -1022) {
            // Handle subnormal numbers
            return log2(x * (1L << SIGNIFICAND_BITS)) - SIGNIFICAND_BITS;
        }
        // Normal case
        switch (mode) {
        case UNNECESSARY:
            if (!isPowerOfTwo(x)) {
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            }
            return exponent;
        case FLOOR:
            return exponent;
        case CEILING:
            // Rounds up unless x is an exact power of two: 5.0 has exponent 2 and returns 3, while
            // 4.0 returns 2.
            return isPowerOfTwo(x) ? exponent : exponent + 1;
        case DOWN:
            return exponent < 0 && !isPowerOfTwo(x)
                ? exponent + 1
                : exponent;
        case UP:
            return exponent >= 0 && !isPowerOfTwo(x)
                ? exponent + 1
                : exponent;
        case HALF_EVEN:
        case HALF_UP:
        case HALF_DOWN:
            double xMantissa = Double.longBitsToDouble(Double.doubleToRawLongBits(x) & SIGNIFICAND_MASK | 0x3ffL << SIGNIFICAND_BITS);
            return xMantissa * xMantissa > 2.0 ?
                exponent + 1
                : exponent;
        default:
            throw new AssertionError();
        }
    }

    
}
