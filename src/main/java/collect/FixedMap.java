package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map that cannot be changed after it is made. */
public final class FixedMap {
  public static final FixedMap EMPTY = new FixedMap(Collections.emptyMap());

  private final Map<Object, Object> entries;

  public FixedMap(Map<Object, Object> entries) {
    this.entries = new LinkedHashMap<>(entries);
  }

  public Object get(Object key) {
    return entries.get(key);
  }
}
