package events;

import source.PeriodId;

/** Sends a media source's events for one window and period. */
public final class SourceEventDispatcher {
  public final int windowIndex;
  public final PeriodId mediaPeriodId;

  public SourceEventDispatcher(int windowIndex, PeriodId mediaPeriodId) {
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }
}
