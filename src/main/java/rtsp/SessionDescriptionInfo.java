package rtsp;

import collect.ArrayImmutableList;
import java.util.Map;

/** A parsed SDP session description: its session-level attributes and its media descriptions. */
public final class SessionDescriptionInfo {
  public final Map<String, String> attributes;
  public final ArrayImmutableList mediaDescriptions;

  public SessionDescriptionInfo(Map<String, String> attributes, ArrayImmutableList mediaDescriptions) {
    this.attributes = attributes;
    this.mediaDescriptions = mediaDescriptions;
  }
}
