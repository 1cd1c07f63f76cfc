package h0;

/** Counts the calls to B in a. */
public final class e_2 {
    public int a;

    public final void B() {
        this.a++;
    }
}
