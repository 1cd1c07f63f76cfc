package rtsp;

import common.MediaUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.ParseFailure;

/** The session's play range from the SDP "range" attribute, in ms; an unset stop means a live session. */
public final class SessionTiming {
  public static final SessionTiming DEFAULT = new SessionTiming(0, MediaUtil.UNSET);

  // npt times are seconds, or hours:minutes:seconds, each with an optional fraction; "now" starts at 0.
  private static final Pattern NPT_RANGE = Pattern.compile(
      "npt[=:]\\s*(now|\\d+(?::\\d\\d){0,2}(?:\\.\\d*)?)-(\\d+(?::\\d\\d){0,2}(?:\\.\\d*)?)?");

  public final long startMs;
  public final long stopMs;

  public SessionTiming(long startMs, long stopMs) {
    this.startMs = startMs;
    this.stopMs = stopMs;
  }

  public static SessionTiming parse(String range) throws ParseFailure {
    Matcher matcher = NPT_RANGE.matcher(range.trim());
    if (!matcher.matches()) {
      throw new ParseFailure("Invalid range: " + range);
    }
    long startMs = matcher.group(1).equals("now") ? 0 : toMs(matcher.group(1));
    long stopMs = matcher.group(2) == null ? DEFAULT.stopMs : toMs(matcher.group(2));
    return new SessionTiming(startMs, stopMs);
  }

  private static long toMs(String time) {
    double seconds = 0;
    for (String part : time.split(":")) {
      seconds = seconds * 60 + Double.parseDouble(part);
    }
    return Math.round(seconds * 1000);
  }
}
