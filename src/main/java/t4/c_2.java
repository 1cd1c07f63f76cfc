package t4;

/** Counts the calls to a in b. */
public final class c_2 {
    public int b;

    public final void a() {
        this.b++;
    }
}
