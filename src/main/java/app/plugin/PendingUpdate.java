package app.plugin;

import collect.FixedMap;

import java.util.LinkedHashMap;

import media.MediaFormatInfo;

/**
 * Two roles: a format change waiting to be reported for a session, or a builder of a fixed map
 * (put, then build; build(true) rejects a key put twice).
 */
public final class PendingUpdate {
  public final MediaFormatInfo format;
  public final int selectionReason;
  public final String sessionId;
  private final LinkedHashMap<Object, Object> entries;
  private Object duplicateKey;

  public PendingUpdate(MediaFormatInfo format, int selectionReason, String sessionId) {
    this.format = format;
    this.selectionReason = selectionReason;
    this.sessionId = sessionId;
    this.entries = null;
  }

  public PendingUpdate(int expectedSize) {
    this.format = null;
    this.selectionReason = 0;
    this.sessionId = null;
    this.entries = new LinkedHashMap<>(expectedSize);
  }

  public void put(Object key, Object value) {
    if (entries.put(key, value) != null) {
      duplicateKey = key;
    }
  }

  public FixedMap build(boolean throwOnDuplicateKey) {
    if (throwOnDuplicateKey && duplicateKey != null) {
      throw new IllegalArgumentException("Multiple entries with same key: " + duplicateKey);
    }
    return new FixedMap(entries);
  }
}
