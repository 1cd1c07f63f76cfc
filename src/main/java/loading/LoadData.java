package loading;

/** Describes loaded media: its track type, the track's format and why that track was selected. */
public final class LoadData {
  public final int trackType;
  public final Object format;
  public final int selectionReason;

  public LoadData(int trackType, Object format, int selectionReason) {
    this.trackType = trackType;
    this.format = format;
    this.selectionReason = selectionReason;
  }
}
