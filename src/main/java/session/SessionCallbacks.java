package session;

import java.io.IOException;
import rtsp.MediaPeriodCore;

/** Hears the RTSP session and its track loads for one media period, and keeps their failure there. */
public class SessionCallbacks {
  public final MediaPeriodCore period;

  public SessionCallbacks(MediaPeriodCore period) {
    this.period = period;
  }

  public void onFailure(String message, Throwable cause) {
    period.failure = new IOException(message, cause);
  }
}
