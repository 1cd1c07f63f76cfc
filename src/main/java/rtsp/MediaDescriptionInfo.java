package rtsp;

import java.util.Map;

/** One SDP media description by its attributes; rtpMap is read from its "rtpmap" attribute. */
public final class MediaDescriptionInfo {
  public final Map<String, String> attributes;
  public final RtpMap rtpMap;

  public MediaDescriptionInfo(Map<String, String> attributes) {
    this.attributes = attributes;
    this.rtpMap = new RtpMap(attributes.get("rtpmap"));
  }

  /** An "rtpmap" value: payload type, then encoding/clock rate[/channels], as in "96 H264/90000". */
  public static final class RtpMap {
    public final String encoding;

    RtpMap(String value) {
      this.encoding = value.split("[ /]")[1];
    }
  }
}
