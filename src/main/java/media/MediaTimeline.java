package media;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A timeline of periods, each known by its uid, with the ad group times of periods that have ads. */
public class MediaTimeline {
  public final List<Object> periodUids;
  public final Map<Object, long[]> adGroupTimesUs = new HashMap<>();

  public MediaTimeline(Object... periodUids) {
    this.periodUids = Arrays.asList(periodUids);
  }

  public boolean isEmpty() {
    return periodUids.isEmpty();
  }

  public int getIndexOfPeriod(Object uid) {
    return periodUids.indexOf(uid);
  }

  public Object getUidOfPeriod(int periodIndex) {
    return periodUids.get(periodIndex);
  }

  /** Fills period with the period at periodIndex; each period starts its own window. */
  public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
    long[] times = adGroupTimesUs.get(periodUids.get(periodIndex));
    period.adGroupTimesUs = times == null ? new long[0] : times;
    period.positionInWindowUs = 0;
    return period;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof MediaTimeline && periodUids.equals(((MediaTimeline) o).periodUids);
  }

  @Override
  public int hashCode() {
    return periodUids.hashCode();
  }
}
