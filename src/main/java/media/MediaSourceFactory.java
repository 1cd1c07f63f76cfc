package media;

import playback.PlayerImpl;
import source.DataSourceFactory;

/** Makes the media item the player plays from a uri, read through the given data sources. */
public interface MediaSourceFactory {
  PlayerImpl.MediaItem createMediaItem(String uri, DataSourceFactory dataSourceFactory);
}
