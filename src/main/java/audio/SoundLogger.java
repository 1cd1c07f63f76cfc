package audio;

import app.core.PluginHolder;
import java.util.HashMap;

/** Sends the audio players' log lines to Dart as "log" events on the event stream. */
public final class SoundLogger {
	public final PluginHolder events;

	public SoundLogger(PluginHolder events) {
		this.events = events;
	}

	public void log(String message) {
		HashMap args = new HashMap();
		args.put("value", message);
		events.sendEvent("log", args);
	}
}
