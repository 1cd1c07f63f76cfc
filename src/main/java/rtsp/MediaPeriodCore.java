package rtsp;

import android.os.Handler;
import app.core.PluginHolder;
import common.MediaUtil;
import java.io.IOException;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import session.SessionCallbacks;

/**
 * The media period of an RTSP source (sourceHolder.primary): a loader per track, each reading over
 * a data channel from channelFactory, the callback they report to, and the handler its tasks run on.
 */
public final class MediaPeriodCore {
  public final PluginHolder sourceHolder;
  public final Callable<DatagramSocket> channelFactory = DatagramSocket::new;
  public final List<TrackLoader> loaders = new ArrayList<>();
  public final SessionCallbacks loaderCallback = new SessionCallbacks(this);
  public final Handler handler = MediaUtil.createHandler(null);
  public IOException failure;
  public boolean prepared;

  public MediaPeriodCore(PluginHolder sourceHolder) {
    this.sourceHolder = sourceHolder;
  }
}
