package subtitle;

import collect.FixedList;

/** Cues shown together from startTimeUs (-9223372036854775807 if unknown) for durationUs. */
public final class CueGroup {
  public final FixedList cues;
  public final long startTimeUs;
  public final long durationUs;

  public CueGroup(FixedList cues, long startTimeUs, long durationUs) {
    this.cues = cues;
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
  }
}
