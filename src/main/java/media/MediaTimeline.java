package media;

import java.util.Arrays;
import java.util.List;

/** A timeline of periods, each known by its uid. */
public class MediaTimeline {
  public final List<Object> periodUids;

  public MediaTimeline(Object... periodUids) {
    this.periodUids = Arrays.asList(periodUids);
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
