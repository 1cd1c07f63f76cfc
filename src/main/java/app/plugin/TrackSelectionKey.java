/*
 * Immutable value that bundles a timestamp with the current and previous timeline, window index
 * and media period, plus playback and buffered positions. Its equals and hashCode cover every
 * field, so it works as a map or set key. The metrics callbacks read its timeline and
 * mediaPeriodId to look up a session id.
 */
package app.plugin;

import java.util.Objects;

import media.MediaTimeline;

import source.PeriodId;

public final class TrackSelectionKey {
  public final long timestampUs;
  public final MediaTimeline timeline;
  public final int windowIndex;
  public final PeriodId mediaPeriodId;
  public final long positionUs;
  public final MediaTimeline previousTimeline;
  public final int previousWindowIndex;
  public final PeriodId previousPeriodId;
  public final long bufferedPositionUs;
  public final long totalBufferedDurationUs;

  public TrackSelectionKey(
      long timestampUs,
      MediaTimeline timeline,
      int windowIndex,
      PeriodId mediaPeriodId,
      long positionUs,
      MediaTimeline previousTimeline,
      int previousWindowIndex,
      PeriodId previousPeriodId,
      long bufferedPositionUs,
      long totalBufferedDurationUs) {
    this.timestampUs = timestampUs;
    this.timeline = timeline;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
    this.positionUs = positionUs;
    this.previousTimeline = previousTimeline;
    this.previousWindowIndex = previousWindowIndex;
    this.previousPeriodId = previousPeriodId;
    this.bufferedPositionUs = bufferedPositionUs;
    this.totalBufferedDurationUs = totalBufferedDurationUs;
  }

  /**
   * All ten fields take part. timeline is compared by calling its own equals, so it must be
   * non-null, while the period ids and previous timeline may be null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrackSelectionKey that = (TrackSelectionKey) o;
    return timestampUs == that.timestampUs
        && windowIndex == that.windowIndex
        && positionUs == that.positionUs
        && previousWindowIndex == that.previousWindowIndex
        && bufferedPositionUs == that.bufferedPositionUs
        && totalBufferedDurationUs == that.totalBufferedDurationUs
        && timeline.equals(that.timeline)
        && Objects.equals(mediaPeriodId, that.mediaPeriodId)
        && Objects.equals(previousTimeline, that.previousTimeline)
        && Objects.equals(previousPeriodId, that.previousPeriodId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal keys always produce equal hashes.
    return Objects.hash(
        timestampUs,
        timeline,
        windowIndex,
        mediaPeriodId,
        positionUs,
        previousTimeline,
        previousWindowIndex,
        previousPeriodId,
        bufferedPositionUs,
        totalBufferedDurationUs);
  }
}
