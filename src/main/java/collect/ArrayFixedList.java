package collect;

/** A fixed list over a copy of the given elements. */
public final class ArrayFixedList extends ArrayImmutableList {

  public ArrayFixedList(Object... elements) {
    super(elements.length, elements.clone());
  }
}
