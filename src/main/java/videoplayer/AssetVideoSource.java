package videoplayer;

import android.content.Context;
import app.core.PluginHolder;
import playback.PlayerImpl;

/** A video bundled with the app, played from its asset key. */
public final class AssetVideoSource extends VideoSource {

  public AssetVideoSource(String assetKey) {
    super("asset:///" + assetKey);
  }

  @Override
  public source.DataSourceFactory createDataSourceFactory(Context context) {
    return new PluginHolder(context, 24);
  }

  @Override
  public media.MediaSourceFactory createMediaSourceFactory() {
    return (uri, data) -> new PlayerImpl.MediaItem(uri, null, data);
  }
}
