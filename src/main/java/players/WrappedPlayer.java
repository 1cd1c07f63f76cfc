package players;

import android.content.Context;

/** One audio player as the plug-in keeps it: its owner and its playback rate. */
public final class WrappedPlayer {
	public final Owner owner;
	public float rate = 1.0f;

	public WrappedPlayer(Owner owner) {
		this.owner = owner;
	}

	/** The plug-in that owns the players; its context is set when it is attached. */
	public static final class Owner {
		public Context context;
	}
}
