package rtsp;

import java.net.DatagramSocket;
import java.util.concurrent.Callable;
import session.SessionCallbacks;

/** Loads one track of a media period: its loadable, and the loader that runs it on a thread of its own. */
public final class TrackLoader {
  public final LoadInfo loadInfo;
  public final Loader loader = new Loader();

  public TrackLoader(MediaPeriodCore period, MediaTrack track, int trackIndex,
      Callable<DatagramSocket> channelFactory) {
    this.loadInfo = new LoadInfo(new DataLoadable(trackIndex, track, channelFactory));
  }

  public static final class LoadInfo {
    public final DataLoadable loadable;

    LoadInfo(DataLoadable loadable) {
      this.loadable = loadable;
    }
  }

  /** A failed load is reported to the callback, unless it was cancelled. */
  public static final class Loader {
    public void startLoading(DataLoadable loadable, SessionCallbacks callback, int retryCount) {
      Thread thread = new Thread(() -> {
        try {
          loadable.load();
        } catch (Exception e) {
          if (!loadable.cancelled) {
            callback.onFailure("Track " + loadable.trackIndex + " failed to load.", e);
          }
        }
      }, "RtspLoader:" + loadable.trackIndex);
      thread.setDaemon(true);
      thread.start();
    }
  }
}
