package app.plugin;

import android.os.SystemClock;
import android.util.SparseArray;

import media.MediaTimeline;

/**
 * Collects playback analytics: L records each event's time in eventTimes by its id and sends the
 * event through the listener set f.
 */
public class PlaybackAnalytics {
  public final SparseArray<TrackSelectionKey> eventTimes = new SparseArray<>();
  public final x.n_2 f = new x.n_2();

  // the current event time: now, with no period playing
  public final TrackSelectionKey G() {
    MediaTimeline empty = new MediaTimeline();
    return new TrackSelectionKey(SystemClock.elapsedRealtime(), empty, 0, null, 0, empty, 0, null, 0, 0);
  }

  public final void L(TrackSelectionKey eventTime, int id, common.ListenerEvent event) {
    eventTimes.put(id, eventTime);
    f.e(id, event);
  }
}
