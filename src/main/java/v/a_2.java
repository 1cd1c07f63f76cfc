package v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

/** The becoming-noisy receiver: posts r_2 kind 20 on b, which pauses a.a while c.i is set. */
public final class a_2 extends BroadcastReceiver {
    public final b_2 a;
    public final Handler b;
    public final c_2 c;

    public a_2(b_2 listener, Handler handler, c_2 manager) {
        this.a = listener;
        this.b = handler;
        this.c = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            this.b.post(new androidx.lifecycle.r_2(20, this));
        }
    }
}
