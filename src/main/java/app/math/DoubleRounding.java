/*
 * Tests finite doubles for being whole numbers or powers of two, and computes a base-2 logarithm
 * rounded up. It works from the significand bits returned by TypedParcelCreator.getSignificand and
 * the unbiased exponent from Math.getExponent.
 */
package app.math;

import java.math.RoundingMode;

import check.Checks;

import parcel.TypedParcelCreator;

/** Rounding methods for {@code double} values. */
public abstract class DoubleRounding {

  /**
   * Zero passes by its own test. Otherwise, 52 minus the significand's trailing zeros counts the
   * fraction bits in use, and the value is whole when that count is no larger than the exponent:
   * 6.0 is 1.5 × 2^2, with one fraction bit, and 1 ≤ 2.
   */
  public static boolean isWholeNumber(double value) {
    return TypedParcelCreator.isFinite(value)
        && (value == 0.0
            || (52 - Long.numberOfTrailingZeros(TypedParcelCreator.getSignificand(value)))
                <= Math.getExponent(value));
  }

  /**
   * A power of two has a single set significand bit, which s & (s - 1) clears to zero. Zero,
   * negatives, infinities and NaN return false.
   */
  public static boolean isPowerOfTwo(double x) {
    if (x > 0.0 && TypedParcelCreator.isFinite(x)) {
      long significand = TypedParcelCreator.getSignificand(x);
      return (significand & (significand - 1)) == 0;
    }
    return false;
  }


  /**
   * Gives the smallest n with 2^n ≥ x: the exponent for an exact power of two, otherwise the
   * exponent plus one. So 5.0 (exponent 2) gives 3 and 4.0 gives 2. Non-positive or non-finite
   * input fails the argument check.
   */
  public static int log2Ceiling(double x) {
    RoundingMode mode = RoundingMode.CEILING;

    Checks.checkArgument(
        "x must be positive and finite", x > 0.0 && TypedParcelCreator.isFinite(x));
    int exponent = Math.getExponent(x);
    // Scaling by a power of two is exact, so subtracting 52 from the scaled result gives the
    // answer for the original subnormal x.
    if (exponent < Double.MIN_EXPONENT) {
      // Subnormal input: scale by 2^52 first.
      return log2Ceiling(x * 4.503599627370496E15) - 52;
    }
    switch (mode) {
      case UNNECESSARY:
        TypedParcelCreator.requireTrue(isPowerOfTwo(x));
      case FLOOR:
        return exponent;
      case CEILING:
        return isPowerOfTwo(x) ? exponent : exponent + 1;
      case DOWN:
        return ((exponent < 0) && !isPowerOfTwo(x)) ? (exponent + 1) : exponent;
      case UP:
        return ((exponent >= 0) && !isPowerOfTwo(x)) ? (exponent + 1) : exponent;
      case HALF_EVEN:
      case HALF_UP:
      case HALF_DOWN:
        {
          /*
           * Clearing the exponent leaves the significand in [1, 2). Its square is above 2
           * exactly when the significand is above sqrt(2), which decides the rounding.
           */
          long x0 = Double.doubleToRawLongBits(x);
          x0 &= 0x000fffffffffffffL;
          x0 |= 0x3ff0000000000000L;
          double y = Double.longBitsToDouble(x0);
          double ySquared = y * y;
          return exponent + ((ySquared > 2.0) ? 1 : 0);
        }
    }
    throw new AssertionError();
  }

  static {
    BASE_OFFSET = 0;
    Math.log(2.0);
  }
  public static final int BASE_OFFSET;
}
