/*
 * Named base for video sources, where each subclass supplies its own data source factory and media
 * source factory.
 */
package videoplayer;

import android.content.Context;

public abstract class VideoSource {

  public final String name;

  public VideoSource(String name) {
    this.name = name;
  }

  public abstract source.DataSourceFactory createDataSourceFactory(Context context);

  public abstract media.MediaSourceFactory createMediaSourceFactory();
}
