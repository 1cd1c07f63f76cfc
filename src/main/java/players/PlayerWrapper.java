package players;

import audio.AudioContext;
import sources.AudioSource;

/** A platform player under the audio plug-in's control. */
public interface PlayerWrapper {
	Integer getDuration();

	Integer getCurrentPosition2();

	boolean isDurationUnknown();

	void setDataSource(AudioSource source);

	void applyAudioAttributes(AudioContext audioContext);

	void prepare();

	void start();

	void pause2();

	void stopPlayer();

	void seekTo2(int position);

	void setVolume2(float left, float right);

	void setSpeed2(float speed);

	void setLooping2(boolean looping);

	void reset();

	void release();
}
