package app.plugin;

import analytics.PlaybackEvents;

import java.util.HashMap;

import media.PlaybackPlayer;

/**
 * Collects playback metrics: the format changes waiting to be reported per track type and the
 * bytes and time loaded per session.
 */
public final class MetricsCollector implements PlaybackListener {
  public final SessionManager sessionManager = new SessionManager();
  public final HashMap<String, Long> bytesBySession = new HashMap<>();
  public final HashMap<String, Long> timeBySession = new HashMap<>();
  public PendingUpdate pendingVideoFormat;
  public PendingUpdate pendingAudioFormat;
  public PendingUpdate pendingTextFormat;
  public PlaybackEvents lastEvents;

  public void onEvents(PlaybackPlayer player, PlaybackEvents events) {
    lastEvents = events;
  }
}
