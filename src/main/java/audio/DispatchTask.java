/*
 * A runnable that carries one audio event to the dispatcher's listener when it runs. The
 * constructor that made it decides which fields hold values and which listener method gets called.
 */
package audio;

/** Hands a buffer report, or with kind 3 a track release, to the dispatcher's listener. */
public final class DispatchTask implements Runnable {
  private final AudioEventDispatcher dispatcher;
  private final TrackReleaseInfo releaseInfo;
  private final int kind;
  private final int bufferSize;
  private final long bufferedDurationMs;
  private final long msSinceLastFeed;

  public DispatchTask(AudioEventDispatcher dispatcher, int bufferSize, long bufferedDurationMs, long msSinceLastFeed) {
    this.dispatcher = dispatcher;
    this.releaseInfo = null;
    this.kind = 0;
    this.bufferSize = bufferSize;
    this.bufferedDurationMs = bufferedDurationMs;
    this.msSinceLastFeed = msSinceLastFeed;
  }

  public DispatchTask(AudioEventDispatcher dispatcher, TrackReleaseInfo releaseInfo, int kind) {
    this.dispatcher = dispatcher;
    this.releaseInfo = releaseInfo;
    this.kind = kind;
    this.bufferSize = 0;
    this.bufferedDurationMs = 0;
    this.msSinceLastFeed = 0;
  }

  @Override
  public void run() {
    // Only kind 3 reports a release. The buffer constructor sets kind 0, and any other kind given
    // to the release constructor falls through to a buffer report whose three numbers are all 0.
    if (kind == 3) {
      dispatcher.listener.onAudioTrackReleased(releaseInfo);
    } else {
      dispatcher.listener.onAudioBufferReport(bufferSize, bufferedDurationMs, msSinceLastFeed);
    }
  }
}
