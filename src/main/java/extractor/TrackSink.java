package extractor;

import common.ParsableBytes;

/** Takes one track's samples: their bytes, then each sample's time, flags and size. */
public interface TrackSink {
	void sampleData(int length, ParsableBytes data);

	void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
