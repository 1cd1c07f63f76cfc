package k0;

/** A countdown: l counts left under lock a; reaching 0 finishes it (m); an underflow goes to n. */
public final class g {
    public final Object a = new Object();
    public long l;
    public boolean m;
    public Exception n;

    public g(long count) {
        this.l = count;
    }

    public final void a() {
        this.m = true;
    }
}
