package source;

import java.util.Map;

/** Makes the data sources that a media source reads from; they send these headers with each request. */
public interface DataSourceFactory {
  Map<String, String> requestHeaders();
}
