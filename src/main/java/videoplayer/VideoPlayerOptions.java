package videoplayer;

/** Options that players created from now on take. */
public final class VideoPlayerOptions {
  public boolean mixWithOthers;
}
