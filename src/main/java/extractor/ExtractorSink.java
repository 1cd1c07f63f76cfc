package extractor;

/** Receives what an extractor finds: a sink per track, the end of the track list, and the seek index. */
public interface ExtractorSink {
	TrackSink getTrack(int id, int type);

	void notifyReady();

	void onDataReady(SeekIndex seekIndex);
}
