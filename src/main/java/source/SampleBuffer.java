package source;

import common.ParsableBytes;

import extractor.TrackSink;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Holds one track's samples until they are read: their bytes in data, and each one's time, flags and size. */
public final class SampleBuffer implements TrackSink {
	public final ByteArrayOutputStream data = new ByteArrayOutputStream();
	public final List<Long> timesUs = new ArrayList<>();
	public final List<Integer> flags = new ArrayList<>();
	public final List<Integer> sizes = new ArrayList<>();

	@Override
	public void sampleData(int length, ParsableBytes source) {
		data.write(source.data, source.position, length);
		source.position += length;
	}

	@Override
	public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
		this.timesUs.add(timeUs);
		this.flags.add(flags);
		this.sizes.add(size);
	}
}
