package collect;

/** Growth of array-backed collections. */
public final class Capacities {

  /** The capacity that holds minCapacity: the old one when it fits, else grown by half, at least to minCapacity. */
  public static int expandedCapacity(int oldCapacity, int minCapacity) {
    if (minCapacity <= oldCapacity) {
      return oldCapacity;
    }
    return Math.max(oldCapacity + (oldCapacity >> 1) + 1, minCapacity);
  }
}
