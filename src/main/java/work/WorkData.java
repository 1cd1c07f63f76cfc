/*
 * Keeps work data in its own copy of the given map and compares instances by that map's contents.
 */
package work;

import java.util.HashMap;
import java.util.Map;

/** Key-value data handed to or returned by work; a_3 holds the values. */
public final class WorkData {
  public static final WorkData EMPTY = new WorkData(new HashMap());

  public final Map a_3;

  public WorkData(Map values) {
    // This shallow copy keeps later changes to the caller's map out, but the value objects are
    // still shared.
    this.a_3 = new HashMap(values);
  }

  public String a(String key) {
    Object value = a_3.get(key);
    // A missing key and a non-String value both read as null.
    return value instanceof String ? (String) value : null;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WorkData && a_3.equals(((WorkData) o).a_3);
  }

  @Override
  public int hashCode() {
    return a_3.hashCode() * 31;
  }

  @Override
  public String toString() {
    return "Data {" + a_3 + "}";
  }
}
