/*
 * Declares what a platform player must offer: a data source and audio attributes, preparation,
 * start, pause and stop, seeking, volume, speed and looping, then reset and release.
 */
package players;

import audio.AudioContext;
import sources.AudioSource;

/** A platform player under the audio plug-in's control. */
public interface PlayerWrapper {
	Integer getDuration();

	Integer getCurrentPosition();

	boolean isDurationUnknown();

	void setDataSource(AudioSource source);

	void applyAudioAttributes(AudioContext audioContext);

	void prepare();

	void start();

	void pause();

	void stopPlayer();

	void seekTo(int position);

	void setVolume(float left, float right);

	void setSpeed(float speed);

	void setLooping(boolean looping);

	void reset();

	void release();
}
