package collect;

/** A fixed list over the first count elements of an array. */
public final class ArrayImmutableList extends FixedList {
  public final int count;
  private final Object[] elements;

  public ArrayImmutableList(int count, Object[] elements) {
    this.count = count;
    this.elements = elements;
  }

  @Override
  public Object get(int index) {
    return elements[index];
  }

  @Override
  public int size() {
    return count;
  }
}
