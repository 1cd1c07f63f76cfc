package players;

import android.media.SoundPool;

/** A sound pool shared by the players with the same audio attributes. */
public final class SoundPoolWrapper {
	public final SoundPool soundPool;

	public SoundPoolWrapper(SoundPool soundPool) {
		this.soundPool = soundPool;
	}
}
