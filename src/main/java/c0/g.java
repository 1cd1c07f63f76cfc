package c0;

import android.os.SystemClock;
import android.util.SparseLongArray;

/** The analytics collector: L records each event's time in h by its id and sends it through f. */
public final class g {
    public final x.n_2 f = new x.n_2();
    public final SparseLongArray h = new SparseLongArray();

    public final long G() {
        return SystemClock.elapsedRealtime();
    }

    public final void L(long eventTime, int id, common.ListenerEvent event) {
        this.h.put(id, eventTime);
        this.f.e(id, event);
    }
}
