package media;

/** Makes media sources for media items. */
public interface MediaSourceFactory {
}
