package collect;

import java.util.Arrays;

/** Makes fixed lists. */
public final class ImmutableLists {

  /** The first count elements, copied so later writes to the array don't reach the list. */
  public static ArrayImmutableList fromArray(int count, Object[] elements) {
    return new ArrayImmutableList(count, Arrays.copyOf(elements, count));
  }
}
