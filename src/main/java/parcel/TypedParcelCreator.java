package parcel;

/** Bit-level helpers for {@code double} values. */
public final class TypedParcelCreator {

  public static boolean isFinite(double value) {
    return Math.getExponent(value) <= Double.MAX_EXPONENT;
  }

  /** The 52 stored significand bits, with the implicit leading bit added for normal values. */
  public static long getSignificand(double value) {
    long bits = Double.doubleToRawLongBits(value) & 0x000fffffffffffffL;
    return Math.getExponent(value) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x0010000000000000L;
  }

  public static void requireTrue(boolean condition) {
    if (!condition) {
      throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
    }
  }
}
