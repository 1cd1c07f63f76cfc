package media;

/** Overrides the track selection for one track type. */
public final class TrackOverride {
  public final int trackType;

  public TrackOverride(int trackType) {
    this.trackType = trackType;
  }
}
