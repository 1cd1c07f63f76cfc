package playback;

/** The media engine's player. */
public interface Player {
}
