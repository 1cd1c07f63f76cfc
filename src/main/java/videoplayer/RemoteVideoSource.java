/*
 * Builds the factories that play a video from a uri. The data factory sends the caller's headers
 * with HTTP requests. The media factory tags each item with a MIME type chosen by the format hint.
 */
package videoplayer;

import android.content.Context;
import app.core.PluginHolder;
import http.HttpSourceFactory;
import java.util.Map;
import playback.PlayerImpl;

/** A video at a uri, read with the given request headers; the format hint sets its MIME type. */
public final class RemoteVideoSource extends VideoSource {
  /**
   * Indexed by StreamingFormat ordinal, so the order here must follow that enum's constants; the
   * first constant maps to no MIME type.
   */
  private static final String[] MIME_TYPES =
      {null, "application/vnd.ms-sstr+xml", "application/dash+xml", "application/x-mpegURL"};
  private final StreamingFormat formatHint;
  private final Map<String, String> httpHeaders;

  public RemoteVideoSource(String uri, StreamingFormat formatHint, Map<String, String> httpHeaders) {
    super(uri);
    this.formatHint = formatHint;
    this.httpHeaders = httpHeaders;
  }

  @Override
  public source.DataSourceFactory createDataSourceFactory(Context context) {
    HttpSourceFactory http = new HttpSourceFactory(1);
    http.requestProperties.putAll(httpHeaders);
    return new PluginHolder(context, http);
  }

  @Override
  public media.MediaSourceFactory createMediaSourceFactory() {
    // A null hint also gives a null MIME type; the type is picked once, and every item this
    // factory makes shares it.
    String mimeType = formatHint == null ? null : MIME_TYPES[formatHint.ordinal()];
    return (uri, data) -> new PlayerImpl.MediaItem(uri, mimeType, data);
  }
}
