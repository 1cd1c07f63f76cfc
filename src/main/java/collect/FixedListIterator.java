package collect;

import java.util.Iterator;

/** Iterates a fixed list; remove is not supported. */
public final class FixedListIterator implements Iterator<Object> {
  private final Iterator<?> iterator;

  public FixedListIterator(Iterator<?> iterator) {
    this.iterator = iterator;
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public Object next() {
    return iterator.next();
  }
}
