package audio;

/** A track opened on an audio output with the configuration it was opened with. */
public final class OutputTrack {
  public final AudioOutput sink;
  public final OutputConfig config;

  public OutputTrack(AudioOutput sink, OutputConfig config) {
    this.sink = sink;
    this.config = config;
  }
}
