package work;

import dev.fluttercommunity.workmanager.BackgroundWorker;

/** A worker's timeout: b() stops the worker a and fails it. */
public final class p0_2 {
    public final BackgroundWorker a;

    public p0_2(BackgroundWorker worker) {
        this.a = worker;
    }

    public final void b() {
        this.a.stopped = true;
        BackgroundWorker.e(this.a, new i3.v_2(), 0, 4);
    }
}
