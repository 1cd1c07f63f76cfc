/*
 * Sends warnings to the Android log through one shared instance from get().
 */
package work;

import android.util.Log;

/** The work runtime's log. */
public final class WorkLogger {
	private static final WorkLogger INSTANCE = new WorkLogger();

	public static WorkLogger get() {
		return INSTANCE;
	}

	public void warning(String tag, String message) {
		Log.w(tag, message);
	}
}
