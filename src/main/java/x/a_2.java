package x;

import android.util.Log;

/** Logging for the media code. */
public final class a_2 {
    public static void f(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
