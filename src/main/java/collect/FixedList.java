package collect;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

/** A list that cannot be changed after it is made. */
public abstract class FixedList extends AbstractList<Object> {
  public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator(Collections.emptyIterator());

  @Override
  public Iterator<Object> iterator() {
    return new FixedListIterator(super.iterator());
  }
}
