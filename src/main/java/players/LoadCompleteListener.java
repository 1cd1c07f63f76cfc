package players;

import android.media.SoundPool;
import app.core.PluginHolder;
import audio.SoundLogger;

/** Logs each sample a pool finishes loading through the pool manager's logger. */
public final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	public final PluginHolder manager;

	// The pool needs no keeping: the callback names it.
	public LoadCompleteListener(PluginHolder manager, SoundPoolWrapper pool) {
		this.manager = manager;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		((SoundLogger) manager.primary).log("Loaded sample " + sampleId + " with status " + status);
	}
}
