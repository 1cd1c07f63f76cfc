package audio;

import android.os.Handler;

import app.plugin.PlaybackListener;

/** Posts audio events to the listener on the handler's thread; with no handler they are dropped. */
public final class AudioEventDispatcher {
  public final Handler handler;
  public final PlaybackListener listener;

  public AudioEventDispatcher(Handler handler, PlaybackListener listener) {
    this.handler = handler;
    this.listener = listener;
  }
}
