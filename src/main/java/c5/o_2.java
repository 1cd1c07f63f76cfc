package c5;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/** A callback on handler j: a(delay) arms l and posts m (r_2 kind 18), which runs k once. */
public final class o_2 {
    public final Handler j;
    public final work.p0_2 k;
    public final AtomicBoolean l = new AtomicBoolean();
    public final androidx.lifecycle.r_2 m = new androidx.lifecycle.r_2(18, this);

    public o_2(Handler handler, work.p0_2 action) {
        this.j = handler;
        this.k = action;
    }

    public final void a(long delayMs) {
        this.l.set(true);
        this.j.postDelayed(this.m, delayMs);
    }
}
