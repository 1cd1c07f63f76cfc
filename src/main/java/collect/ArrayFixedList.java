package collect;

/** A fixed list over a copy of the given elements. */
public final class ArrayFixedList extends FixedList {
  public static final ArrayFixedList EMPTY = new ArrayFixedList();

  private final Object[] elements;

  public ArrayFixedList(Object... elements) {
    this.elements = elements.clone();
  }

  @Override
  public Object get(int index) {
    return elements[index];
  }

  @Override
  public int size() {
    return elements.length;
  }
}
