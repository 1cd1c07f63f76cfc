package trackselection;

/** Holds the parameters that the player's tracks are selected by; lock guards them. */
public final class TrackSelector {
  public final Object lock = new Object();
  public TrackSelectorParameters parameters =
      new TrackSelectorParameters(new TrackSelectorParametersBuilder());

  public void setParameters(TrackSelectorParameters parameters) {
    synchronized (lock) {
      this.parameters = parameters;
    }
  }
}
