package d5;

/** Counts the calls to a in b. */
public final class o_2 {
    public int b;

    public final void a() {
        this.b++;
    }
}
