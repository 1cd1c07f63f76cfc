/*
 * Marshals the cue list and then the duration into a pooled Parcel's bytes, so a reader must read
 * the list before the long.
 */
package encoding;

import android.os.Parcel;

import java.util.List;

/** Encodes cues with their duration into bytes. */
public final class CueSerializer {
  private CueSerializer() {}

  public static byte[] encode(long durationUs, List<?> cues) {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeList(cues);
      parcel.writeLong(durationUs);
      return parcel.marshall();
    } finally {
      // Recycling in finally returns the parcel even when marshalling throws.
      parcel.recycle();
    }
  }
}
