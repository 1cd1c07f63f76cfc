package extractor;

import common.ParsableBytes;

/** Takes the samples of a track nobody reads and drops them. */
public final class DiscardingTrackSink implements TrackSink {

	@Override
	public void sampleData(int length, ParsableBytes data) {
		data.position += length;
	}

	@Override
	public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
	}
}
