package source;

import extractor.TrackSink;

/** Holds one track's samples until they are read. */
public final class SampleBuffer implements TrackSink {
}
