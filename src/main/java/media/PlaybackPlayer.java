package media;

/** A player whose playback analytics listeners observe. */
public interface PlaybackPlayer {
}
