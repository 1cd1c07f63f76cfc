package x;

/** Kind 0 delivers the session id b to the session state a. */
public final class b_2 implements Runnable {
    public final c_2 a;
    public final Object b;
    public final int c;

    public b_2(c_2 state, Object value, int kind) {
        this.a = state;
        this.b = value;
        this.c = kind;
    }

    @Override
    public final void run() {
        this.a.e = this.b;
    }
}
