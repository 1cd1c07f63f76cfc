package app.plugin;

import audio.TrackReleaseInfo;

/** Listens to playback analytics; the audio output events are reported here too. */
public interface PlaybackListener {
  default void onAudioBufferReport(int bufferSize, long bufferedDurationMs, long msSinceLastFeed) {}

  default void onAudioTrackReleased(TrackReleaseInfo releaseInfo) {}
}
