package audio;

import android.media.AudioAttributes;

/** How a player's audio is routed: its usage and content type, and whether playback keeps the CPU awake. */
public final class AudioContext {
	public final int usage;
	public final int contentType;
	public final boolean stayAwake;

	public AudioContext(int usage, int contentType, boolean stayAwake) {
		this.usage = usage;
		this.contentType = contentType;
		this.stayAwake = stayAwake;
	}

	public AudioAttributes buildAttributes() {
		return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
	}
}
