/*
 * Converts sample counts and time units, and builds handlers on the calling thread's looper; the
 * unset marker passes through both unit conversions unchanged.
 */
package common;

import android.os.Handler;
import android.os.Looper;

// Time conversions and handler creation for the media code; -9223372036854775807 marks an unset time.
public final class MediaUtil {
  public static final long UNSET = -9223372036854775807L;

  private MediaUtil() {}

  public static long sampleCountToDurationUs(long count, int sampleRate) {
    // Multiplies before dividing to keep precision, e.g. 44100 samples at 44100 Hz give 1000000
    // us.
    return count * 1000000L / sampleRate;
  }

  public static long usToMs(long us) {
    return us == UNSET ? UNSET : us / 1000;
  }

  public static long msToUs(long ms) {
    return ms == UNSET ? UNSET : ms * 1000;
  }

  public static Handler createHandler(Handler.Callback callback) {
    Looper looper = Looper.myLooper();
    // A thread without a looper falls back to the main looper.
    return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
  }
}
