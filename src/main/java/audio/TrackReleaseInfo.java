package audio;

/** Tells a listener that an audio output track was released. */
public final class TrackReleaseInfo {
}
