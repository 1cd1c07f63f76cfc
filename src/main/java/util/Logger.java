package util;

import android.util.Log;

/** Writes warnings and errors to the system log. */
public final class Logger {
	private Logger() {
	}

	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
