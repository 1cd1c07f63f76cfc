package manifest;

import java.util.ArrayList;
import java.util.List;

/** A manifest's streams; a copy with stream keys keeps only the streams at those indexes, in key order. */
public final class StreamManifest {
	public final List streams;

	public StreamManifest(List streams) {
		this.streams = streams;
	}

	public Object copyWith(List streamKeys) {
		List kept = new ArrayList();
		for (Object key : streamKeys) {
			kept.add(streams.get((Integer) key));
		}
		return new StreamManifest(kept);
	}
}
