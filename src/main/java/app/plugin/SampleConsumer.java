/*
 * Does one of two jobs, depending on the constructor used. As a listener event it adds per-session
 * time and byte totals on a MetricsCollector. As a value consumer it serializes a subtitle cue
 * group and writes it as one sample, with a computed timestamp, to a SubtitleSampleWriter's
 * output.
 */
package app.plugin;

import java.util.HashMap;

import check.Checks;

import collect.FixedList;

import common.ListenerEvent;
import common.MediaUtil;
import common.ParsableBytes;
import common.ValueConsumer;

import encoding.CueSerializer;

import source.PeriodId;

import subtitle.CueGroup;
import subtitle.SubtitleSampleWriter;

/**
 * Two constructors give the fields different roles. For metrics, flags is added to the time total
 * and offsetUs to the byte total. For subtitles, offsetUs is the base time and flags are sample
 * flags.
 */
public final class SampleConsumer implements ListenerEvent, ValueConsumer {

  public final Object target;
  public final int flags;
  public final long offsetUs;

  public SampleConsumer(TrackSelectionKey target, int flags, long offsetUs, long numBytes) {
    this.target = target;
    this.flags = flags;
    this.offsetUs = offsetUs;
  }

  @Override
  public void onEvent(Object o) {
    TrackSelectionKey key = (TrackSelectionKey) target;
    PlaybackListener listener = (PlaybackListener) o;
    MetricsCollector collector = (MetricsCollector) listener;
    final HashMap bytes = collector.bytesBySession;
    final HashMap time = collector.timeBySession;
    PeriodId period = key.mediaPeriodId;
    // Totals are keyed by the session id for the key's timeline and period. A session not yet
    // present starts from 0, and a null period leaves both maps unchanged.
    if (period != null) {
      String sessionId = collector.sessionManager.getSessionId(key.timeline, period);
      Long timeValue = (Long) time.get(sessionId);
      Long bytesValue = (Long) bytes.get(sessionId);
      time.put(sessionId, (timeValue == null ? 0L : timeValue.longValue()) + flags);
      bytes.put(sessionId, (bytesValue != null ? bytesValue.longValue() : 0L) + offsetUs);
    }
  }

  @Override
  public void accept(Object o) {
    SubtitleSampleWriter writer = (SubtitleSampleWriter) target;
    CueGroup group = (CueGroup) o;

    // getClass() throws NullPointerException for a missing format before any sample data is
    // written.
    writer.format.getClass();

    long sampleTimeUs;
    FixedList cues = group.cues;
    byte[] sampleData = CueSerializer.encode(group.durationUs, cues);
    ParsableBytes sampleHolder = writer.scratch;
    sampleHolder.getClass();
    sampleHolder.reset(
            sampleData.length,
            sampleData);
    // Sample bytes go out before the metadata, which reports the same length.
    writer.output.sampleData(
            sampleData.length, writer.scratch);
    sampleTimeUs = group.startTimeUs;
    long subsampleOffsetUs = writer.format.subsampleOffsetUs;
    long timeUs = offsetUs;

    // With an UNSET start time, the format offset must be Long.MAX_VALUE and offsetUs is used as
    // is. Otherwise, MAX_VALUE means start plus offsetUs, and any other format offset replaces
    // offsetUs. For example, offsetUs 1000 and start 500 give 1500, or 700 with a format offset of
    // 200.
    if (sampleTimeUs == MediaUtil.UNSET) {
      Checks.checkState(subsampleOffsetUs == Long.MAX_VALUE);
    } else {
      timeUs = subsampleOffsetUs == Long.MAX_VALUE
              ? timeUs + sampleTimeUs
              : sampleTimeUs + subsampleOffsetUs;
    }
    // Flags are ORed with 1, so that bit is set on every sample whatever the caller passed.
    writer.output.sampleMetadata(
            timeUs,
            1 | flags,
            sampleData.length,
            0,
            null);
  }

  public SampleConsumer(SubtitleSampleWriter target, long offsetUs, int flags) {
    this.target = target;
    this.flags = flags;
    this.offsetUs = offsetUs;
  }
}
