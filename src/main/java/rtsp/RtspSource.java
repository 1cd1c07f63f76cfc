package rtsp;

import common.MediaUtil;
import media.MediaTimeline;

/** The media source of an RTSP stream; refreshSourceInfo publishes a timeline for its window values. */
public final class RtspSource {
  public long timelineDurationUs = MediaUtil.UNSET;
  public boolean timelineSeekable;
  public boolean timelineLive;
  public boolean timelinePlaceholder = true;
  public MediaTimeline timeline;

  public void refreshSourceInfo() {
    timeline = new MediaTimeline(this);
  }
}
