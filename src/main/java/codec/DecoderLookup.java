package codec;

import media.MediaFormatInfo;

/** Finds decoders for formats. */
public final class DecoderLookup {
  private DecoderLookup() {}

  /** Returns the mime type of a decoder that can also play the format, or null. */
  public static String getAlternativeMimeType(MediaFormatInfo format) {
    // Enhanced AC-3 with joint object coding carries a plain enhanced AC-3 stream.
    return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
  }
}
