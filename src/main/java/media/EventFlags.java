package media;

import android.util.SparseBooleanArray;

/** The set of event kinds reported together in one playback iteration. */
public final class EventFlags {
  public final SparseBooleanArray flags = new SparseBooleanArray();

  public EventFlags(int... events) {
    for (int event : events) {
      flags.put(event, true);
    }
  }
}
