package extractor;

/** Where in a stream each position can be sought. */
public interface SeekIndex {
}
