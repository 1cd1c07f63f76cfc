package media;

/** A media format: sample mime type, video size (-1 when unknown) and subsample time offset. */
public final class MediaFormatInfo {
  public final String sampleMimeType;
  public final int width;
  public final int height;
  public final long subsampleOffsetUs;

  public MediaFormatInfo(String sampleMimeType, int width, int height, long subsampleOffsetUs) {
    this.sampleMimeType = sampleMimeType;
    this.width = width;
    this.height = height;
    this.subsampleOffsetUs = subsampleOffsetUs;
  }
}
