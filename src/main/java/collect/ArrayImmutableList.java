package collect;

/** A fixed list over the first count elements of an array. */
public class ArrayImmutableList extends FixedList {
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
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
