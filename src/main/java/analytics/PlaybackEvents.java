package analytics;

import android.util.SparseArray;

import app.plugin.TrackSelectionKey;

import media.EventFlags;

/** The events of one playback iteration with the event time of each kind. */
public final class PlaybackEvents {
  public final EventFlags flags;
  public final SparseArray<TrackSelectionKey> eventTimes;

  public PlaybackEvents(EventFlags flags, SparseArray<TrackSelectionKey> eventTimes) {
    this.flags = flags;
    this.eventTimes = eventTimes;
  }
}
