package app.plugin;

import android.util.SparseArray;

/** Collects playback analytics; eventTimes holds the latest event time for each event kind. */
public final class PlaybackAnalytics {
  public final SparseArray<TrackSelectionKey> eventTimes = new SparseArray<>();
}
