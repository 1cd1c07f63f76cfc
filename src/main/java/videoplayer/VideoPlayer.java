package videoplayer;

import android.content.Context;
import playback.PlayerImpl;

/** One video: the engine player with its source's media item. */
public final class VideoPlayer {
  public final playback.Player exoPlayer;
  public boolean disposed;

  public VideoPlayer(Context context, VideoSource source, VideoPlayerOptions options) {
    PlayerImpl player = new PlayerImpl();
    // mixing with other audio means not taking the audio focus
    player.handleAudioFocus = !options.mixWithOthers;
    player.setMediaItem(source.createMediaSourceFactory()
        .createMediaItem(source.name, source.createDataSourceFactory(context)));
    exoPlayer = player;
  }

  public void dispose() {
    disposed = true;
    ((PlayerImpl) exoPlayer).release();
  }
}
