package subtitle;

import common.ParsableBytes;

import media.MediaFormatInfo;

/** Writes parsed subtitle cues to a track output as samples, using scratch for the sample bytes. */
public final class SubtitleSampleWriter {
  public final Output output;
  public final ParsableBytes scratch = new ParsableBytes();
  public MediaFormatInfo format;

  public SubtitleSampleWriter(Output output) {
    this.output = output;
  }

  /** The track output the samples go to. */
  public interface Output {
    void sampleData(int length, ParsableBytes data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
  }
}
