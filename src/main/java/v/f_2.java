/*
 * Fetches a context's AudioManager from its system services.
 */
package v;

import android.content.Context;
import android.media.AudioManager;

/** Audio system services. */
public final class f_2 {
    public static AudioManager d(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
