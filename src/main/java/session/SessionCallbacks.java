package session;

import java.io.IOException;
import rtsp.MediaPeriodCore;

/** Hears the RTSP session and its track loads for one media period, and keeps their failure there. */
public class SessionCallbacks {
  public final Object period;

  public SessionCallbacks(Object period) {
    this.period = period;
  }

  public void onFailure(String message, Throwable cause) {
    ((MediaPeriodCore) period).failure = new IOException(message, cause);
  }
}
