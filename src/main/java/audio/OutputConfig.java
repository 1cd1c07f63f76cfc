package audio;

/** An audio output configuration: encoding, PCM frame size in bytes (-1 if not PCM), track buffer size. */
public final class OutputConfig {
  public final int encoding;
  public final int outputPcmFrameSize;
  public final TrackConfig trackConfig;

  public OutputConfig(int encoding, int outputPcmFrameSize, int bufferSize) {
    this.encoding = encoding;
    this.outputPcmFrameSize = outputPcmFrameSize;
    this.trackConfig = new TrackConfig(bufferSize);
  }

  public static final class TrackConfig {
    public final int bufferSize;

    TrackConfig(int bufferSize) {
      this.bufferSize = bufferSize;
    }
  }
}
