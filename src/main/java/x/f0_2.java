package x;

import android.os.Handler;

/** Posts runnables to the handler a. */
public final class f0_2 {
    public final Handler a;

    public f0_2(Handler handler) {
        this.a = handler;
    }

    public final void c(Runnable runnable) {
        this.a.post(runnable);
    }
}
