package androidx.lifecycle;

public final class n_2 implements q_2 {
    /**
     * Starts at -1 so the first call forwards, unless the source's version is also -1.
     */
    public int c = -1;
    public final k2.w_2 a;
    public final r3.h_2 b;

    public n_2(k2.w_2 liveData, r3.h_2 observer) {
        this.a = liveData;
        this.b = observer;
    }

    // forwards a value only when the source's version has changed since the last call
    @Override
    public final void b(Object value) {
        int lastVersion = this.c;
        int version = this.a.g_2;
        if (lastVersion != version) {
            this.c = version;
            this.b.b(value);
        }
    }
}
