package subtitle;

import common.ParsableBytes;

import extractor.TrackSink;

import media.MediaFormatInfo;

/** Writes parsed subtitle cues to a track output as samples, using scratch for the sample bytes. */
public final class SubtitleSampleWriter {
  public final TrackSink output;
  public final ParsableBytes scratch = new ParsableBytes();
  public MediaFormatInfo format;

  public SubtitleSampleWriter(TrackSink output) {
    this.output = output;
  }
}
