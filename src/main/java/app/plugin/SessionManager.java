package app.plugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import media.MediaTimeline;

import source.PeriodId;

/** Gives each timeline and period one session id, the same on every call. */
public final class SessionManager {
  private final HashMap<Object, String> sessions = new HashMap<>();

  public String getSessionId(MediaTimeline timeline, PeriodId periodId) {
    return sessions.computeIfAbsent(Arrays.asList(timeline, periodId), key -> UUID.randomUUID().toString());
  }
}
