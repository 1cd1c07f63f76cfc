package rtsp;

import android.net.Uri;
import common.MediaUtil;
import session.SessionCallbacks;

/** The client side of one RTSP session; a seek not yet played waits in pendingSeekPositionUs (unset: -9223372036854775807). */
public final class RtspSessionClient {
  public final SessionCallbacks listener;
  public final Uri uri;
  public int rtspState = -1;
  public boolean pausing;
  public boolean tracksReady;
  public long pendingSeekPositionUs = MediaUtil.UNSET;
  public long playStartMs = MediaUtil.UNSET;

  public RtspSessionClient(SessionCallbacks listener, Uri uri) {
    this.listener = listener;
    this.uri = uri;
  }

  /** Plays from positionMs; the pending seek is used up. */
  public void startPlayback(long positionMs) {
    playStartMs = positionMs;
    pendingSeekPositionUs = MediaUtil.UNSET;
  }
}
