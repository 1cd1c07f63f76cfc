package app.core;

/** Receives whether Dart handled a key event; null until the answer comes. */
public final class KeyResult {
	public Boolean handled;

	public void reply(boolean handled) {
		this.handled = handled;
	}
}
