package media;

/** A period of a timeline as filled in by MediaTimeline.getPeriod. */
public final class TimelinePeriod {
  public long positionInWindowUs;
  public long[] adGroupTimesUs = new long[0];

  /** Returns the first ad group placed after positionUs, or -1 when there is none. */
  public int getAdGroupIndexAfterPositionUs(long positionUs) {
    for (int i = 0; i < adGroupTimesUs.length; i++) {
      if (adGroupTimesUs[i] > positionUs) {
        return i;
      }
    }
    return -1;
  }
}
