package playback;

import media.MediaTimeline;
import media.PlaybackPlayer;

/**
 * Stand-in for the media engine's player core: no decoding. It keeps the media item, position,
 * item index, prepared and play-when-ready state, whether it takes the audio focus, the timeline
 * and the ad being played.
 */
public class PlayerImpl implements Player, PlaybackPlayer {
  public Object mediaItem;
  public long positionMs;
  public int mediaItemIndex;
  public boolean prepared;
  public boolean playWhenReady;
  public boolean released;
  public boolean handleAudioFocus;
  public MediaTimeline timeline = new MediaTimeline();
  public int periodIndex;
  public int adGroupIndex = -1;
  public int adIndexInAdGroup = -1;

  public void setMediaItem(Object mediaItem) {
    this.mediaItem = mediaItem;
    this.positionMs = 0;
    this.mediaItemIndex = 0;
  }

  public void seekTo(long positionMs, int mediaItemIndex) {
    this.positionMs = positionMs;
    this.mediaItemIndex = mediaItemIndex;
  }

  public int getCurrentMediaItemIndex() {
    return mediaItemIndex;
  }

  public void prepare() {
    prepared = true;
  }

  public void updatePlayWhenReady(int reason, boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  public void release() {
    released = true;
    prepared = false;
  }

  public MediaTimeline getCurrentTimeline() {
    return timeline;
  }

  public int getCurrentPeriodIndex() {
    return periodIndex;
  }

  public boolean isPlayingAd() {
    return adGroupIndex != -1;
  }

  public long getCurrentPosition() {
    return positionMs;
  }

  public int getCurrentAdGroupIndex() {
    return adGroupIndex;
  }

  public int getCurrentAdIndexInAdGroup() {
    return adIndexInAdGroup;
  }

  /** A media item: its uri, MIME type (null: found from the content) and the data sources it is read from. */
  public static final class MediaItem {
    public final String uri;
    public final String mimeType;
    public final source.DataSourceFactory dataSourceFactory;

    public MediaItem(String uri, String mimeType, source.DataSourceFactory dataSourceFactory) {
      this.uri = uri;
      this.mimeType = mimeType;
      this.dataSourceFactory = dataSourceFactory;
    }
  }
}
