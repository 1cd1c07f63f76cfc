package rtsp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The headers of an RTSP response; names match in any case. */
public final class ResponseHeaders {
  private final Map<String, String> values = new HashMap<>();

  public ResponseHeaders(Map<String, String> headers) {
    for (Map.Entry<String, String> header : headers.entrySet()) {
      values.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue());
    }
  }

  public String get(String name) {
    return values.get(name.toLowerCase(Locale.ROOT));
  }
}
