package codec;

/** Scores a decoder; a higher score is preferred. */
public interface DecoderScorer {
  int score(Object decoderInfo);
}
