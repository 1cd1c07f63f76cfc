package k2;

/** The launched block of the live data a: it posts the value of a's block q. */
public final class z_2 implements Runnable {
    public final w_2 a;

    public z_2(w_2 liveData, Object continuation, int kind) {
        this.a = liveData;
    }

    @Override
    public final void run() {
        this.a.e(this.a.q.get());
    }
}
