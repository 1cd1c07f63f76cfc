/*
 * Throws IllegalArgumentException naming the argument and its value when the value is negative;
 * zero passes.
 */
package collect;

/** Argument checks for collections. */
public final class CollectChecks {

  public static void checkNonnegative(String name, int value) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
  }
}
