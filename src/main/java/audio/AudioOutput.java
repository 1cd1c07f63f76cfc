package audio;

import androidx.lifecycle.u_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The audio output the renderer writes to: its current track, configuration and listener.
 * pendingReleaseCount counts track releases still in progress, across all outputs.
 */
public final class AudioOutput {
  public static final AtomicInteger pendingReleaseCount = new AtomicInteger();

  public OutputTrack currentTrack;
  public u_2 listener;
  public OutputConfig configuration;
  public TrackHolder trackHolder;
  public long lastFeedElapsedRealtimeMs;
  public boolean offloadActive;
}
